/*
 * Starts and stops a monitor that publishes its Boolean state as LiveData; isLimited defaults to
 * false.
 */
package com.bytedance.auto.lite.adaption.common

import androidx.lifecycle.LiveData

interface ILimitMonitor {
    fun eventLiveData(): LiveData<Boolean>

    fun start()

    fun stop()

    fun isLimited(): Boolean = false

    fun emulateSpeed(defaultSpeed: Int)
}
