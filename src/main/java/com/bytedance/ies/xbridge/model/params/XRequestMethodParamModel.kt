/*
 * Turns a network-request call into a model. The url and method strings are required, and convert
 * returns null if either is empty. body, params and header are optional and are stored as mutable
 * properties set right after construction.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XRequestMethodParamModel(val url: String, val method: String) : XBaseParamModel() {

    var body: Any? = null
    var params: XReadableMap? = null
    var header: XReadableMap? = null

    companion object {
        @JvmStatic
        fun convert(data: XReadableMap): XRequestMethodParamModel? {
            val url = data.optString("url")
            if (url.isEmpty()) {
                return null
            }
            val method = data.optString("method")
            if (method.isEmpty()) {
                return null
            }
            // body is read with get rather than a typed accessor, so any value type passes through
            // as Any?.
            val body = data.get("body")
            val params = data.optMap("params")
            val header = data.optMap("header")
            return XRequestMethodParamModel(url, method).apply {
                this.body = body
                this.params = params
                this.header = header
            }
        }
    }
}
