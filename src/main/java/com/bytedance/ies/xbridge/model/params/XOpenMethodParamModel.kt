/*
 * Turns a bridge map into a model for opening a target. The schema string is required, and convert
 * returns null when it is empty. The replace and useSysBrowser flags are read from the map and
 * copied onto the new instance.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optBoolean
import com.bytedance.ies.xbridge.optString

class XOpenMethodParamModel(val schema: String) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XOpenMethodParamModel? {
            val schema = params.optString("schema")
            if (schema.isEmpty()) {
                return null
            }
            // Both flags are mutable properties with false defaults, assigned here after the
            // schema check has passed.
            return XOpenMethodParamModel(schema).apply {
                replace = params.optBoolean("replace")
                useSysBrowser = params.optBoolean("useSysBrowser")
            }
        }
    }

    public var replace: Boolean = false
    public var useSysBrowser: Boolean = false
}
