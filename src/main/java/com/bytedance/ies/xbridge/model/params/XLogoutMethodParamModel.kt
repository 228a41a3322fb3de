/*
 * Logout parameter model whose convert reads nothing from the map and always returns a new
 * instance with no fields.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap

class XLogoutMethodParamModel: XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XLogoutMethodParamModel? {
            return XLogoutMethodParamModel()
        }
    }
}
