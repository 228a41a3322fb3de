/*
 * Contains no data to pass back; convert answers every call with an empty map.
 */
package com.bytedance.ies.xbridge.model.results

class XReportMonitorLogMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XReportMonitorLogMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
