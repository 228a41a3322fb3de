/*
 * Carries no data, so convert always answers with an empty map and never null.
 */
package com.bytedance.ies.xbridge.model.results

class XShowLoadingMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XShowLoadingMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
