/*
 * Posts true only when not recording and recStatus is positive; for example, (false, 100) posts
 * true and (true, 100) posts false.
 */
package com.bytedance.auto.lite.capture.record.ui

import androidx.lifecycle.MutableLiveData

internal class CaptureViewModelRecFuncEnable(private val target: MutableLiveData<Boolean>) : Function2<Boolean, Int, Unit> {
    override fun invoke(recording: Boolean, recStatus: Int) {
        target.postValue(!recording and (recStatus > 0))
    }
}
