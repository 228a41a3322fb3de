/*
 * Sends privacy action reports on a background thread and only logs the outcome.
 */
package com.ss.android.ugc.aweme.privacy

import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.base.api.BaseResponse

object PrivacyStatistics {
    private val api = RetrofitFactory
        .createRetrofit("https://api.example")
        .create(PrivacyPolicyApi::class.java)

    /**
     * The blocking get runs inside callInBackground. onSuccess logs the status code only when the
     * request succeeded, and continueWith runs either way, logging when the chain faulted.
     * Failures are never retried, and vid is always 1.
     */
    fun reportStatistics(actionType: Int, enterFrom: String) {
        Task.callInBackground<BaseResponse> { api.reportPrivacyPolicyStatistics(actionType, enterFrom, "1").get() }
            .onSuccess(PostSuccessCallback).continueWith(PostFailureCallback)
    }

    object PostFailureCallback : Continuation<Unit, Unit> {
        override fun then(task: Task<Unit>) {
            if (task.isFaulted) {
                Logger.d("PrivacyStatisticsHelper", "Post failed!")
            }
        }
    }

    object PostSuccessCallback: Continuation<BaseResponse, Unit> {
        override fun then(task: Task<BaseResponse>) {
            Logger.d("PrivacyStatisticsHelper", "Post success: ${task.result?.status_code}")
        }
    }
}
