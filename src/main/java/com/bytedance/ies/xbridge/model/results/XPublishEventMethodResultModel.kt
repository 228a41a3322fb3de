/*
 * Has no payload; convert returns a new empty map each time, whatever it is given.
 */
package com.bytedance.ies.xbridge.model.results

class XPublishEventMethodResultModel : XBaseResultModel() {

    companion object {
        @JvmStatic
        fun convert(data: XPublishEventMethodResultModel): Map<String, Any?>? {
            return mutableMapOf()
        }
    }
}
