package com.bytedance.sdk.bytebridge.base.monitor

import org.json.JSONObject

/**
 * Where a monitored bridge call or event came from: its name, the page URL, its kind and its
 * parameters.
 */
open class OriginInfo(
    val bridgeName: String,
    val url: String?,
    val eventType: BridgeMonitorInfo.EventType,
    val params: JSONObject?
)
