/*
 * Carries nothing to report; convert ignores its argument and always gives back an empty map.
 */
package com.bytedance.ies.xbridge.model.results

class XRemoveStorageItemMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XRemoveStorageItemMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
