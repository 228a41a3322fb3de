/*
 * Defines no fields, so convert produces an empty map for every input and never null.
 */
package com.bytedance.ies.xbridge.model.results

class XReportALogMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XReportALogMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
