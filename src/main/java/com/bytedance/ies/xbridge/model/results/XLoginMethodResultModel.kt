/*
 * Wraps a login status string; convert returns a map holding only "status", or null when status is
 * unset.
 */
package com.bytedance.ies.xbridge.model.results

class XLoginMethodResultModel : XBaseResultModel() {
    // 登陆状态
    var status: String? = null

    companion object {
        @JvmStatic
        fun convert(params: XLoginMethodResultModel): Map<String, Any?>? {
            if (params.status == null) {
                return null
            }

            val result: MutableMap<String, Any?> = mutableMapOf()

            // status is known to be non-null here, so this always adds the entry.
            params.status?.let { result["status"] = it }
            return result
        }
    }
}
