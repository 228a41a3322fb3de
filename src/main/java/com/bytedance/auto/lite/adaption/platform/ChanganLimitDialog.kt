/*
 * Extends the default limit dialog with an enabled right button labelled as play, and forwards the
 * dialog's actions to the limit monitor: stopping halts observation and clears the limit flag,
 * while continuing disables the limit.
 */
package com.bytedance.auto.lite.adaption.platform

import android.app.Activity

import com.bytedance.auto.lite.base.R

class ChanganLimitDialog : DefaultLimitDialog() {
    override fun setActivity(activity: Activity?) {
        super.setActivity(activity)
        dialog?.apply {
            enableRightBtn = true
            rightTextRes = R.string.dialog_btn_play
        }
    }

    override fun onHandleStop() {
        super.onHandleStop()
        ChanganLimitMonitor.stop();
        ChanganLimitMonitor.onDialogClosed();
    }

    override fun onContinuePlay() {
        super.onContinuePlay();
        ChanganLimitMonitor.disableLimit();
    }
}
