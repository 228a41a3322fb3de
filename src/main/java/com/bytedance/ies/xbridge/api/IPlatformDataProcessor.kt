/*
 * Declares a processor that reports whether it matches a platform type and converts a JSONObject
 * into an XReadableMap, or null.
 */
package com.bytedance.ies.xbridge.api

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap

import org.json.JSONObject

interface IPlatformDataProcessor {
    fun matchPlatformType(platform: XBridgePlatformType): Boolean
    fun transformJSONObjectToXReadableMap(params: JSONObject): XReadableMap?
}
