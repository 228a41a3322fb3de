/*
 * Turns an SMS call into a model with a phone number and message content. Both strings are checked
 * in that order, and an empty one makes convert return null.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optString

class XSendSMSMethodParamModel(val phoneNumber: String, val content: String) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XSendSMSMethodParamModel? {
            val phoneNumber = params.optString("phoneNumber")
            if (phoneNumber.isEmpty()) {
                return null
            }
            val content = params.optString("content")
            if (content.isEmpty()) {
                return null
            }
            return XSendSMSMethodParamModel(phoneNumber, content)
        }
    }
}
