/*
 * Posts VISIBLE only when not recording, recStatus is zero or negative and initDone is true; for
 * example, (false, 100, true) posts INVISIBLE.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.View
import androidx.lifecycle.MutableLiveData

internal class CaptureViewModelVisibilityTab(private val target: MutableLiveData<Int>) : Function3<Boolean, Int, Boolean, Unit> {
    override fun invoke(recording: Boolean, recStatus: Int, initDone: Boolean) {
        target.postValue(if (!recording and (recStatus <= 0) and initDone) View.VISIBLE else View.INVISIBLE)
    }
}
