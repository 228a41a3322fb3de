/*
 * Has no result fields; convert returns a newly made empty map regardless of its argument.
 */
package com.bytedance.ies.xbridge.model.results

class XReportAppLogMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XReportAppLogMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
