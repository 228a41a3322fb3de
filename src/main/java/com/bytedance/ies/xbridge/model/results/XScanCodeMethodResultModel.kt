/*
 * Carries scanned text; convert maps it under "result", or returns null when it is unset.
 */
package com.bytedance.ies.xbridge.model.results

class XScanCodeMethodResultModel : XBaseResultModel() {
    // 扫码结果
    var result: String? = null

    companion object {
        @JvmStatic
        fun convert(data: XScanCodeMethodResultModel): Map<String, Any?>? {
            if (data.result == null) {
                return null
            }

            // This local map shadows the property, so the property is read through data below.
            val result: MutableMap<String, Any?> = mutableMapOf()

            data.result?.let { result["result"] = it }
            return result
        }
    }
}
