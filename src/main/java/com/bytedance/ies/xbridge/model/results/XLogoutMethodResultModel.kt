/*
 * Wraps the status string after logout; convert yields a map holding only "status" when it is set,
 * and null when it is not.
 */
package com.bytedance.ies.xbridge.model.results

class XLogoutMethodResultModel : XBaseResultModel() {
    // 登陆状态
    var status: String? = null

    companion object {
        @JvmStatic
        fun convert(data: XLogoutMethodResultModel): Map<String, Any?>? {
            if (data.status == null) {
                return null
            }

            val result: MutableMap<String, Any?> = mutableMapOf()

            // The check above guarantees status is set, so this entry is always written.
            data.status?.let { result["status"] = it }
            return result
        }
    }
}
