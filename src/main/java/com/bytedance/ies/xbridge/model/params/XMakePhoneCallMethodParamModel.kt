/*
 * Turns a bridge call's map into a phone-call model holding one number string; convert returns
 * null instead of a model when that string is empty.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optString

class XMakePhoneCallMethodParamModel(val phoneNumber: String) : XBaseParamModel() {
    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XMakePhoneCallMethodParamModel? {
            val phoneNumber = params.optString("phoneNumber")
            if (phoneNumber.isEmpty()) {
                return null
            }
            return XMakePhoneCallMethodParamModel(phoneNumber)
        }
    }
}
