package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model

import java.util.concurrent.ConcurrentHashMap

/**
 * The Gecko auth rules in force: the path rules per domain, and the bridge methods whose privilege
 * group is overridden, per group.
 */
class GeckoAuthRuleTotal {
    val authRuleMap: MutableMap<String, List<GeckoAuthRule>> = ConcurrentHashMap()
    val overriddenMethodMap: MutableMap<String, List<String>> = ConcurrentHashMap()
}
