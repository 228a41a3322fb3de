/*
 * Has no fields of its own; convert returns a fresh empty map on every call.
 */
package com.bytedance.ies.xbridge.model.results

class XMakePhoneCallMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XMakePhoneCallMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
