/*
 * Checks a publish-event call. eventName must be non-empty, and timestamp must be present and
 * numeric, or convert returns null. The optional params map is attached after the model is built.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XPublishEventMethodParamModel(val eventName: String, val timestamp: Long) : XBaseParamModel() {
    var params: XReadableMap? = null

    companion object {
        @JvmStatic
        fun convert(source: XReadableMap): XPublishEventMethodParamModel? {
            val eventName = source.optString("eventName")
            if (eventName.isEmpty()) {
                return null
            }

            // A missing timestamp or one of any non-numeric type stops the conversion. Numeric
            // values go through asDouble and then toLong, which truncates, so 1234.9 becomes 1234.
            val timestamp = if (source.hasKey("timestamp")) {
                val timestamp = source.get("timestamp")
                when (timestamp.type) {
                    XReadableType.Int, XReadableType.Number -> timestamp.asDouble().toLong()
                    else -> return null
                }
            } else {
                return null
            }

            val params: XReadableMap? = source.optMap("params")

            return XPublishEventMethodParamModel(eventName, timestamp).also {
                it.params = params
            }
        }
    }
}
