package com.ss.android.ugc.aweme.discover.mob

/**
 * The search events' shared vocabulary.
 */
object SearchMobContext {
    /** What started a search, as the events' "search_type" value. */
    enum class TriggerAction(val value: String) {
        FROM_SEARCH_RESULT("search_result")
    }
}
