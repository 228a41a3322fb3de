/*
 * Login parameter model whose convert ignores the incoming map and always returns a new instance
 * with no fields.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap

class XLoginMethodParamModel: XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XLoginMethodParamModel? {
            return XLoginMethodParamModel()
        }
    }
}
