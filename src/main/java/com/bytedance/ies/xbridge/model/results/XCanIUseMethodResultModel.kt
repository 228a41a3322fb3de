package com.bytedance.ies.xbridge.model.results

/** The values the implementation answers with, sent as the result map. */
class XCanIUseMethodResultModel : XBaseResultModel() {
    val values: MutableMap<String, Any?> = linkedMapOf()

    companion object {
        @JvmStatic
        fun convert(data: XCanIUseMethodResultModel): Map<String, Any?>? = LinkedHashMap(data.values)
    }
}
