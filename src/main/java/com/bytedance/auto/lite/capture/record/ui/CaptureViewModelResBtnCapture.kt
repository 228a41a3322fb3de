/*
 * Picks the capture button drawable from the recording state and mode, then posts it to target, so
 * any thread may call it.
 */
package com.bytedance.auto.lite.capture.record.ui

import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.capture.R

internal class CaptureViewModelResBtnCapture(private val target: MutableLiveData<Int>) : Function2<Boolean, Int, Unit> {
    override fun invoke(recording: Boolean, mode: Int) {
        target.postValue(
            // 100: normal recording, 101: fast recording, anything else: photo
            when (mode) {
                // While recording, modes 100 and 101 show the same stop icon; when idle, each mode
                // shows its own start icon.
                100 -> if (recording) R.drawable.ic_capture_btn_stop_record_enable
                else R.drawable.ic_capture_btn_start_record
                // The else branch ignores recording, so (true, 5) still shows the take-photo icon.
                101 -> if (recording) R.drawable.ic_capture_btn_stop_record_enable else R.drawable.ic_capture_fast_record
                else -> R.drawable.ic_capture_btn_take_photo
            }
        )
    }
}
