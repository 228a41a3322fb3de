package com.bytedance.ies.android.rifle.initializer.ad

/** How an intent-scheme intercept rule's pattern matches a url (the rule's "type" in the settings). */
enum class TypeEnum(val type: Int) {
    START_WITH(1),
    CONTAINS(2),
    REGEX_MATCHES(3),
    REGEX_CONTAINS_MATCH_IN(4),
    EQUAL(5)
}
