/*
 * Bridges an account SDK callback into a suspended coroutine by resuming the given continuation
 * with the response. A null response is ignored, and so is any response that arrives once the
 * continuation is no longer active.
 */
package com.bytedance.auto.lite.account.core

import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.CommonRequestResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class SdkResponse(
        private val continuation: CancellableContinuation<CommonRequestResponse>
) : AbsApiCall<CommonRequestResponse>() {

    override fun onResponse(response: CommonRequestResponse?) {
        if (response != null && continuation.isActive) {
            continuation.resume(response)
        }
    }
}
