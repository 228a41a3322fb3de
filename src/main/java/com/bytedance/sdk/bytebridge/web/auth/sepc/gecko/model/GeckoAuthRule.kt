/*
 * Plain data holder for one authorization rule; group defaults to "public" and both method lists
 * start as null.
 */
package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model

class GeckoAuthRule {
    // 当前的pattern
    var pattern: String = ""
    // include或exclude授权分组
    var group: String = "public"
    // include授权api 调用列表
    var includedMethods: List<String>? = null
    // exclude授权api调用列表
    var excludedMethods: List<String>? = null
}
