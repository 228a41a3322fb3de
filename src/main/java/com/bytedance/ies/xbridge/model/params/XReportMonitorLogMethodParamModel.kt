/*
 * Checks a monitor-log call and builds a model of log type, service, integer status and a value
 * map. logType, status and value are required. service is not checked, so an empty string is
 * accepted.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XReportMonitorLogMethodParamModel(val logType: String,
                                        val service: String,
                                        val status: Int,
                                        val value: XReadableMap
) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XReportMonitorLogMethodParamModel? {
            val logType = params.optString("logType")
            if (logType.isEmpty()) {
                return null
            }
            val service = params.optString("service")
            // status must be present and numeric. asDouble().toInt() truncates, so 2.7 becomes 2,
            // and any other type returns null.
            val status = if (params.hasKey("status")) {
                val status = params.get("status")
                when (status.type) {
                    XReadableType.Int, XReadableType.Number -> status.asDouble().toInt()
                    else -> return null
                }
            } else {
                return null
            }
            // A missing value map also rejects the call.
            val value = params.optMap("value") ?: return null
            return XReportMonitorLogMethodParamModel(logType, service, status, value)
        }
    }
}
