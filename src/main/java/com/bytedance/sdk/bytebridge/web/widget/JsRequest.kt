/*
 * Holds one parsed bridge call; missing message fields default to empty strings, version 0 or null
 * params.
 */
package com.bytedance.sdk.bytebridge.web.widget

import org.json.JSONObject

class JsRequest(
        val type: String,
        val callbackId: String,
        val version: Int,
        val params: JSONObject?,
        val currentUrl: String,
        val function: String
) {
    /**
     * With namespace "app" and bridgeName "share", function becomes "app.share"; an empty
     * namespace leaves just "share".
     */
    constructor(msg: JSONObject, bridgeName: String) :
            this(msg.optString("__msg_type"), msg.optString("__callback_id", ""), msg.optInt("JSSDK", 0), msg.optJSONObject("params"), msg.optString("currentUrl", ""), if (msg.optString("namespace", "").isNotEmpty()) msg.optString("namespace", "") + "." + bridgeName else bridgeName)
}
