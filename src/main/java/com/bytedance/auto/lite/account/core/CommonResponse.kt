/*
 * Adapts an account SDK call to a java.util.function.Consumer. Each non-null response is handed to
 * the callback, and a null response is dropped without any call.
 */
package com.bytedance.auto.lite.account.core

import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.CommonRequestResponse

import java.util.function.Consumer

class CommonResponse(
        private val callback: Consumer<CommonRequestResponse>
) : AbsApiCall<CommonRequestResponse>() {

    override fun onResponse(response: CommonRequestResponse?) {
        response?.let {
            callback.accept(it)
        }
    }
}
