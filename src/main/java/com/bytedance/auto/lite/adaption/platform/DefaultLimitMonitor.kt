/*
 * Publishes the driving-limit flag as LiveData: start resets it to false, and emulateSpeed sets it
 * true from speed 10 upward, so 9 gives false and 10 gives true.
 */
package com.bytedance.auto.lite.adaption.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.adaption.common.ILimitMonitor

object DefaultLimitMonitor : ILimitMonitor {

    private val onLimitUpdater = MutableLiveData<Boolean>(false)

    override fun start() {
        onLimitUpdater.postValue(false)
    }

    override fun emulateSpeed(speed: Int) {
        // postValue lets this be called from any thread, such as the IO dispatcher.
        onLimitUpdater.postValue(speed >= 10)
    }

    override fun eventLiveData(): LiveData<Boolean> {
        return onLimitUpdater
    }

    override fun stop() {
    }
}
