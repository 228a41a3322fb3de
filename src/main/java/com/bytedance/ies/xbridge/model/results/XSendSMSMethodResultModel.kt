/*
 * Defines no result fields; convert returns an empty map for any argument.
 */
package com.bytedance.ies.xbridge.model.results

class XSendSMSMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XSendSMSMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
