/*
 * Carries no fields; convert always returns a new empty map and never null.
 */
package com.bytedance.ies.xbridge.model.results

class XHideLoadingMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XHideLoadingMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
