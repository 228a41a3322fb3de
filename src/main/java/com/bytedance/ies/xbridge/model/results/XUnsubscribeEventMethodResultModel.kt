/*
 * Defines no payload, so convert always produces a new empty map and never null.
 */
package com.bytedance.ies.xbridge.model.results

class XUnsubscribeEventMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XUnsubscribeEventMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
