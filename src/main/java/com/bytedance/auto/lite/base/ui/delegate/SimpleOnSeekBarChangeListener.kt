/*
 * Singleton seek bar listener that only logs each callback through LogUtils, with the progress and
 * whether the user caused it; as an object, one instance can be set on any number of seek bars.
 */
package com.bytedance.auto.lite.base.ui.delegate

import android.widget.SeekBar

import com.bytedance.auto.lite.base.util.LogUtils

object SimpleOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    private const val TAG = "SeekBarChange"
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        LogUtils.d(TAG, "onProgressChanged(), progress: $progress, fromUser: $fromUser")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        LogUtils.d(TAG, "onStartTrackingTouch()")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        LogUtils.d(TAG, "onStopTrackingTouch()")
    }
}
