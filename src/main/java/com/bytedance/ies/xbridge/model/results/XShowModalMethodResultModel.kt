/*
 * Reports how a modal was closed; convert accepts only action strings that name an Action
 * constant, ignoring case, and otherwise returns null.
 */
package com.bytedance.ies.xbridge.model.results

class XShowModalMethodResultModel : XBaseResultModel() {

    enum class Action {
        CONFIRM, CANCEL, MASK
    }
    // 用户操作
    var action: String? = null

    companion object {
        @JvmStatic
        fun convert(data: XShowModalMethodResultModel): Map<String, Any?>? {
            if (data.action == null) {
                return null
            }

            try {
                // For example, "cancel" passes and is returned unchanged, while "close" throws and
                // the method returns null.
                Action.valueOf(data.action!!.uppercase())
            } catch (e: Exception) {
                return null
            }

            val result: MutableMap<String, Any?> = mutableMapOf()

            data.action?.let { result["action"] = it }
            return result
        }
    }
}
