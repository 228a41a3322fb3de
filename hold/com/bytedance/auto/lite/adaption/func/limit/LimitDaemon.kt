/*
 * Polls a limit configuration on a coroutine and keeps a driving-limit flag with hysteresis: the
 * flag turns on when speed exceeds the activate threshold and off when it falls below the release
 * threshold. Every change of the flag is forwarded to MediaCenter and logged. start() cancels any
 * running poll, seeds the flag from the current speed, then launches a new poll. stop() only
 * cancels the poll. With no config, or with limiting disabled, start() does nothing.
 */
package com.bytedance.auto.lite.adaption.func.limit

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object LimitDaemon {
    private const val TAG = "LimitDaemon"

    private var pollJob: Job? = null

    private val onLimit = MutableLiveData(false).also {
        it.observeForever { onLimit ->
            MediaCenter.getInstance().onDrivingLimitUpdate(onLimit)
            LogUtils.d(TAG, "Notify limit ${if (onLimit) "activated" else "released"}")
        }
    }

    internal val limitConfig by lazy { LimitImplFactory.get() }


    private fun poll() {
        pollJob = GlobalScope.launch {
            LogUtils.d(TAG, "New poll start")

            while (isActive) {
                limitConfig?.apply {
                    // Between the two thresholds the flag keeps its state. With activate 7 and
                    // release 5, speed 8 sets it on, 6 leaves it on, and 4 turns it off.
                    if (!onLimit.value!! && speed > speedLimitActivate) {
                        onLimit.postValue(true)
                    } else if (onLimit.value!! && speed < speedLimitRelease) {
                        onLimit.postValue(false)
                    }
                    delay(pollInterval)
                } ?: cancel()
            }

            LogUtils.d(TAG, "Last poll has been stopped")
        }
    }

    private fun realStop() {
        pollJob?.cancel()
    }

    private fun syncLimitStatus() {
        val limit = limitConfig?.run {
            speed > speedLimitActivate
        } ?: false

        onLimit.postValue(limit)
    }

    fun start() {
        LogUtils.d(TAG, "start()")

        limitConfig?.apply {
            if (enableLimit()) {
                realStop()
                syncLimitStatus()
                poll()
            }
        }
    }

    fun stop() {
        LogUtils.d(TAG, "stop()")
        realStop()
    }
}
