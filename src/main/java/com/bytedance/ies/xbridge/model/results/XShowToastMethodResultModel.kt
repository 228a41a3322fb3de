/*
 * Has no fields; convert returns a fresh empty map whatever model it is handed.
 */
package com.bytedance.ies.xbridge.model.results

class XShowToastMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XShowToastMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
