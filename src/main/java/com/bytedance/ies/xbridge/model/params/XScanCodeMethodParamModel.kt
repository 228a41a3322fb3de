/*
 * Scan-code parameter model with a single cameraOnly flag. Convert never returns null and passes
 * false as the default for the flag.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optBoolean

class XScanCodeMethodParamModel : XBaseParamModel() {

    var cameraOnly: Boolean = false

    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XScanCodeMethodParamModel {
            val cameraOnly = params.optBoolean("cameraOnly", false)
            return XScanCodeMethodParamModel().apply {
                this.cameraOnly = cameraOnly
            }
        }
    }
}
