/*
 * Has no fields; convert ignores the given model and returns a fresh empty map.
 */
package com.bytedance.ies.xbridge.model.results

class XReprotADLogMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XReprotADLogMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
