/*
 * Posts VISIBLE when not recording and recStatus is 101 or 102; for example, (false, 100) posts
 * INVISIBLE. postValue allows calls from any thread.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.View
import androidx.lifecycle.MutableLiveData

internal class CaptureViewModelVisibilityCamBtnMode(private val target: MutableLiveData<Int>) : Function2<Boolean, Int, Unit> {
    override fun invoke(recording: Boolean, recStatus: Int) {
        target.postValue(if (!recording and (recStatus in 101..102)) View.VISIBLE else View.INVISIBLE)
    }
}
