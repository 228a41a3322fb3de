/*
 * Mutable holder for a share URL and its JSON parameters, both null by default.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import org.json.JSONObject

data class RifleShareParams(
    var shareUrl: String? = null,
    var shareParams: JSONObject? = null
)
