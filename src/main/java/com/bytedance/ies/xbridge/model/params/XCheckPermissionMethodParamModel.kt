package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap

/** The params of this method as the page sent them; the implementation reads its keys. */
class XCheckPermissionMethodParamModel(val params: XReadableMap) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XCheckPermissionMethodParamModel? = XCheckPermissionMethodParamModel(params)
    }
}
