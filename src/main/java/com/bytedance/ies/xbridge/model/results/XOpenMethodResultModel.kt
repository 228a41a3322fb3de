/*
 * Holds no result data, so convert ignores its argument and returns an empty map.
 */
package com.bytedance.ies.xbridge.model.results

class XOpenMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XOpenMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
