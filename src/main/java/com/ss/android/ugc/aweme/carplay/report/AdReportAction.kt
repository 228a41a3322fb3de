/*
 * Submits an ad report: report() fills the held AdReportData, posts it as JSON through
 * AdReportApiHolder.api, and passes the outcome to callbacks the caller installs. The steps run on
 * the UI thread, then a background thread, then the UI thread again.
 */
package com.ss.android.ugc.aweme.carplay.report

import android.util.Log
import com.bytedance.ies.net.cronet.NetworkErrorMapper
import com.google.gson.Gson
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.report.model.AdReportData
import bolts.Task

class AdReportAction(
    val origin: String,
    val data: AdReportData,
    private val awemeId: String,
) : ReportAction {

    override fun getAwemeId(): String = awemeId

    override fun report(
        reasonId: Int,
        typeName: String,
        description: String,
        setup: ReportCallbacks.() -> Unit,
    ) {
        // The shared data object is changed in place, so a blank description keeps whatever text
        // it already held.
        data.reportTypeId = reasonId.toString()
        data.reportTypeName = typeName
        if (description.isNotBlank()) {
            data.text = description
        }
        // The callbacks object is built before the chain starts so that setup can install handlers
        // on it; any handler left null is skipped.
        val callbacks = ReportCallbacks()
        setup(callbacks)
        Task.call({
            callbacks.onSubmitting?.invoke()
        }, Task.UI_THREAD_EXECUTOR).onSuccess({
            // Blocks the background thread until the response arrives. A thrown error skips the
            // status check and ends up in continueWith.
            AdReportApiHolder.api.submit(origin, Gson().toJson(data)).get()
        }, Task.BACKGROUND_EXECUTOR).onSuccess({
            val response = it.result
            // Any status other than the exact string "success" is reported with code -1. For
            // example, status "fail" with message "bad data" gives "fail bad data".
            if (response.status != "success") {
                callbacks.onFailure?.invoke(-1, String.format("%s %s", response.status, response.message))
            } else {
                callbacks.onSuccess?.invoke()
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith {
            if (it.isFaulted) {
                val te = it.error
                val code = NetworkErrorMapper.classifyError(GlobalContext.getContext(), te.cause)
                Log.d("alex", "error code: $code")
                // Classified codes 13 and 14 get the timeout string, and every other code gets the
                // generic network error.
                val errorStr = if (code == 13 || code == 14) {
                    com.ss.android.ugc.aweme.utils.ui.getString(R.string.network_timeout)
                } else {
                    com.ss.android.ugc.aweme.utils.ui.getString(R.string.uikit_network_error)
                }
                callbacks.onFailure?.invoke(code, errorStr)
            }
        }
    }

    class AdReportPayload {
        var reason: String? = null
        var source = "aweme"
        var type = "ad"
        var scene = "landing_page"
        var objectId: String? = null
        var desc = ""
        var ownerId: String? = null
        var uri: String? = null
    }
}
