/*
 * Shows a positive DmtToast with the "message" parameter by posting a ToastRunnable to UiExecutor,
 * then reports success with an empty string; the nullable context from contextRef is captured with
 * the message.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import android.content.Context

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.web.jsbridge.IESJsBridge
import com.ss.android.base.thread.executor.UiExecutor

import org.json.JSONObject

class ShowToastMethod private constructor(bridge: IESJsBridge?) : BaseCommonJavaMethod(bridge) {

    companion object {}

    constructor() : this(null)

    override fun handle(params: JSONObject?, callback: BaseCommonJavaMethod.Callback?) {
        // A missing key gives an empty message, and null params give null.
        val message = params?.optString("message")
        val context = contextRef.get()
        UiExecutor.post(ToastRunnable(context, message))
        // Success is reported once the runnable is posted, not after the toast appears.
        callback?.onSuccess("")
    }

    private class ToastRunnable(private val context: Context?, private val message: String?) : Runnable {
        override fun run() {
            DmtToast.makePositiveToast(context, message).show()
        }
    }
}
