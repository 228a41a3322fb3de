/*
 * Shows the driving-limit popup as a DefaultDialog tied to one Activity, and sends a "popup" event
 * with action 1 when the user pauses or 0 when they continue. setActivity must receive a non-null
 * Activity before show or dismiss can do anything, and passing null drops both the activity and
 * the dialog. The base onHandleStop and onContinuePlay send the reports, so overrides that skip
 * super lose them.
 */
package com.bytedance.auto.lite.adaption.platform

import android.app.Activity
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.mediacenter.ILimitDialog

open class DefaultLimitDialog : ILimitDialog {

    private var activity: Activity? = null

    protected var dialog: DefaultDialog? = null

    override fun setActivity(activity: Activity?) {
        if (activity == null) {
            this.activity = null
            this.dialog = null
        } else {
            this.activity = activity
            val title = activity.getString(com.bytedance.auto.lite.base.R.string.dialog_joy_limit_title)
            val content = activity.getString(com.bytedance.auto.lite.base.R.string.dialog_joy_limit_content)
            // The left button dismisses, reports the stop and finishes the activity; the right
            // button leaves dismissal to onContinuePlay.
            this.dialog = DefaultDialog(
                context = activity,
                title = title,
                message = content,
                leftTextRes = com.bytedance.auto.lite.base.R.string.dialog_btn_pause,
                leftAction = {
                    dialog?.dismiss()
                    onHandleStop()
                    activity.finish()
                },
                rightAction = {
                    onContinuePlay()
                },
            )
        }
    }

    private fun reportSpeedLimit(listener: Int) {
        EventReporter.report("popup") {
            put("content", "speed_limit")
            put("action", listener)
        }
    }

    override fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing()
    }

    override fun dismiss() {
        dialog?.let {
            // If there is no activity or its window is not active, the call is skipped without any
            // error.
            if (activity?.window?.isActive == true) it.dismiss()
        }
    }

    override fun show() {
        dialog?.let {
            if (activity?.window?.isActive == true) it.show()
        }
    }

    open fun onHandleStop() {
        // 上报"确定暂停"动作
        reportSpeedLimit(1)
    }

    open fun onContinuePlay() {
        // 上报"继续播放"动作
        reportSpeedLimit(0)
        dialog?.dismiss()
    }
}
