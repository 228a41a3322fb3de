package com.bytedance.ies.xbridge.model.results

/** The values the implementation answers with, sent as the result map. */
class XUploadImageMethodResultModel : XBaseResultModel() {
    val values: MutableMap<String, Any?> = linkedMapOf()

    companion object {
        @JvmStatic
        fun convert(data: XUploadImageMethodResultModel): Map<String, Any?>? = LinkedHashMap(data.values)
    }
}
