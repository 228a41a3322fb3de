/*
 * Has nothing to return; convert ignores its input and yields a new empty map.
 */
package com.bytedance.ies.xbridge.model.results

class XSetStorageItemMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XSetStorageItemMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
