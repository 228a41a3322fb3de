/*
 * Turns a remove-storage call into a model carrying the key to delete; convert returns null when
 * the key string is empty.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optString

class XRemoveStorageItemMethodParamModel(val key: String) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XRemoveStorageItemMethodParamModel? {
            val key = params.optString("key")
            if (key.isEmpty()) {
                return null
            }
            return XRemoveStorageItemMethodParamModel(key)
        }
    }
}
