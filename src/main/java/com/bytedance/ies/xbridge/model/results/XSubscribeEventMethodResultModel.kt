/*
 * Carries no result data; convert ignores its argument and returns an empty map on every call.
 */
package com.bytedance.ies.xbridge.model.results

class XSubscribeEventMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XSubscribeEventMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
