package com.bytedance.ies.bullet.core.kit.bridge

import org.json.JSONObject

/** One bridge call on its way to its method; a registry's transformer may look at or change it. */
data class BridgeHandleUnit(val name: String, val params: JSONObject)
