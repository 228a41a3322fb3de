/*
 * Submits a video report for one aweme and its author through ReportApiHolder.api, then passes the
 * result to callbacks the caller installs. The chain runs onSubmitting on the UI thread, the
 * blocking request on a background thread, and the result check back on the UI thread. Faults from
 * any step end in continueWith, which turns them into a classified network error code and message.
 */
package com.ss.android.ugc.aweme.carplay.report

import android.util.Log
import com.bytedance.ies.net.cronet.NetworkErrorMapper
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import bolts.Task

class VideoReportAction(
    private val awemeId: String,
    val authorUid: String
) : ReportAction {

    override fun getAwemeId(): String = awemeId

    override fun report(
        reasonId: Int,
        typeName: String,
        description: String,
        setup: ReportCallbacks.() -> Unit,
    ) {
        val callbacks = ReportCallbacks()
        setup(callbacks)
        Task.call({
            callbacks.onSubmitting?.invoke()
        }, Task.UI_THREAD_EXECUTOR).onSuccess({
            // Sends report type "video" and an empty uri. The description is sent as given, even
            // when it is blank.
            ReportApiHolder.api.submitReport(awemeId, authorUid, "video", reasonId, description, "")
                .get()
        }, Task.BACKGROUND_EXECUTOR).onSuccess({
            val response = it.result
            // A status code of 0 means success. Code 2159 calls onDismiss instead of onFailure,
            // and any other code is passed on with the server message.
            if (response.statusCode != 0) {
                if (response.statusCode == 2159) {
                    callbacks.onDismiss?.invoke()
                } else {
                    callbacks.onFailure?.invoke(response.statusCode, response.message)
                }
            } else {
                callbacks.onSuccess?.invoke()
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith {
            if (it.isFaulted) {
                val te = it.error
                val code = NetworkErrorMapper.classifyError(GlobalContext.getContext(), te.cause)
                Log.d("alex", "error code: $code")
                val errorStr = if (code == 13 || code == 14) {
                    com.ss.android.ugc.aweme.utils.ui.getString(R.string.network_timeout)
                } else {
                    com.ss.android.ugc.aweme.utils.ui.getString(R.string.uikit_network_error)
                }
                callbacks.onFailure?.invoke(code, errorStr)
            }
        }
    }

}
