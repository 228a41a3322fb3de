/*
 * Packs an HTTP request result into a map with httpCode, response and, when present, header;
 * convert returns null unless both httpCode and response are set.
 */
package com.bytedance.ies.xbridge.model.results

class XRequestMethodResultModel : XBaseResultModel() {
    // http请求结果
    var httpCode: Int? = null
    // 响应内容
    var response: Map<String, Any?>? = null
    // 返回结果头部信息
    var header: Map<String, Any?>? = null

    companion object {
        @JvmStatic
        fun convert(data: XRequestMethodResultModel): Map<String, Any?>? {
            if (data.httpCode == null || data.response == null) {
                return null
            }

            val result: MutableMap<String, Any?> = mutableMapOf()

            data.httpCode?.let { result["httpCode"] = it }
            data.response?.let { result["response"] = it }
            // header is optional, and its key is omitted when it is null.
            data.header?.let { result["header"] = it }
            return result
        }
    }
}
