/*
 * Turns an app-log call into a model with a required event name and a required params map. Convert
 * returns null if the name is empty or the map is missing.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XReportAppLogMethodParamModel(val eventName: String,
                                    val params: XReadableMap
) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(map: XReadableMap): XReportAppLogMethodParamModel? {
            val eventName = map.optString("eventName")
            if (eventName.isEmpty()) {
                return null
            }
            val params = map.optMap("params") ?: return null
            return XReportAppLogMethodParamModel(eventName, params)
        }
    }
}
