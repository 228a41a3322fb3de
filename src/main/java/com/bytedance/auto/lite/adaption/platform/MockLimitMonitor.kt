/*
 * Exposes a boolean limit flag as LiveData that changes only through emulateSpeed. start() resets
 * it to false and stop() does nothing.
 */
package com.bytedance.auto.lite.adaption.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.adaption.common.ILimitMonitor

object MockLimitMonitor : ILimitMonitor {

    private val onLimitUpdater = MutableLiveData(false)
    override fun eventLiveData(): LiveData<Boolean> = onLimitUpdater

    override fun start() {
        onLimitUpdater.postValue(false)
    }

    override fun stop() {
    }

    /**
     * 速度达到 10 及以上时视为受限
     */
    override fun emulateSpeed(speed: Int) {
        // For example, a speed of 9 posts false and 10 posts true. Observers see the value later,
        // on the main thread.
        onLimitUpdater.postValue(speed >= 10)
    }
}
