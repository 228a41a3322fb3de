/*
 * Decides whether video is restricted while driving, based on a system setting and the car speed.
 * It uses hysteresis: the limit turns on above 7 and turns off only at or below 5. init must run
 * first, because it stores the application context that enableLimit and disableLimit use, and it
 * launches an IO loop that calls updateLimitStatus every 3000 ms while observing is on and the app
 * is in the foreground. start syncs the flag once and turns observing on when the setting allows
 * it; stop and disableLimit turn observing off. Observers receive results through the LiveData
 * returned by eventLiveData.
 */
package com.bytedance.auto.lite.adaption.platform

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.auto.lite.adaption.common.ILimitMonitor
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal object ChanganLimitMonitor : ILimitMonitor {
    private const val KEY_LIMIT_ACTION = "com.beltenor.apps.setting.display.driver"
    private const val KEY_LIMIT_PACKAGE = "com.beltenor.apps.commonservice"
    private const val KEY_LIMIT_ENABLED = "video_disable_on_driving"

    private const val DEFAULT_INTERVAL = 3000L
    private const val SPEED_LIMIT_ACTIVATE = 7F
    private const val SPEED_LIMIT_RELEASE = 5F

    private const val TAG = "ChanganLimitMonitor"

    private lateinit var context: Application

    private var mPollJob: Job? = null

    private var mOnLimitUpdater = MutableLiveData<Boolean>(false)

    override fun eventLiveData(): LiveData<Boolean> = mOnLimitUpdater

    internal var mIsStartObserve = false

    /**
     * Between 5 and 7 the previous flag decides the result. For example, 6 stays true only if
     * already limited, 8 gives true and 4 gives false.
     */
    override fun isLimited(): Boolean {
        LogUtils.d(TAG, "enable ${enableLimit()}")
        if (enableLimit()) {
            if (getSpeed() > SPEED_LIMIT_ACTIVATE) {
                return true
            }

            return if (getSpeed() <= SPEED_LIMIT_RELEASE) {
                false
            } else mOnLimitUpdater.value == true
        }
        return false
    }

    override fun start() {
        LogUtils.d(TAG, "start()")
        syncLimitStatus()
        if (enableLimit()) startObserve()
    }

    override fun stop() {
        if (mIsStartObserve) {
            mIsStartObserve = false
            LogUtils.d(TAG, "stop observe")
        }
    }

    override fun emulateSpeed(speed: Int) {
        // Skips speed reads entirely: a value of 10 or more posts true, and anything lower posts
        // false.
        mOnLimitUpdater.postValue(speed >= 10)
    }

    fun init(context: Context, scope: CoroutineScope) {
        this@ChanganLimitMonitor.context = context.applicationContext as Application
        mPollJob = scope.launch(Dispatchers.IO) {
            while (isActive) {
                // While observing is off, the loop keeps running but skips the update; it ends
                // only when the scope is cancelled.
                if (mIsStartObserve && AUtils.isAppForeground) {
                    updateLimitStatus()
                }
                delay(DEFAULT_INTERVAL)
            }
            LogUtils.d(TAG, "Last poll has been stopped")
        }
    }

    /**
     * Posts false, stops observing, and broadcasts the driver setting action to the service
     * package with the enable key set to 1. It returns the intent that was sent.
     */
    fun disableLimit(): Intent {
        val intent = Intent()
        mOnLimitUpdater.postValue(false)
        mIsStartObserve = false

        intent.setPackage("com.beltenor.apps.commonservice")
        intent.action = "com.beltenor.apps.setting.display.driver"
        intent.putExtra("video_disable_on_driving", 1)
        context.sendBroadcast(intent)
        LogUtils.d(TAG, "disable video Limit by broadcast.")
        return intent
    }

    private fun syncLimitStatus() {
        if (!enableLimit() || getSpeed() <= SPEED_LIMIT_ACTIVATE) {
            LogUtils.d(TAG, " Disable limit return")
            mOnLimitUpdater.postValue(false)
        } else {
            updateLimitStatus()
        }
    }

    internal fun updateLimitStatus() {
        // Changes only on transitions: false to true above 7, and true to false at or below 5. For
        // example, 6 leaves either value unchanged.
        if (mOnLimitUpdater.value == false && getSpeed() > SPEED_LIMIT_ACTIVATE) {
            mOnLimitUpdater.postValue(true)
        } else if (mOnLimitUpdater.value == true && getSpeed() <= SPEED_LIMIT_RELEASE) {
            mOnLimitUpdater.postValue(false)
        }
    }

    private fun enableLimit(): Boolean {
        return try {
            // A missing setting reads as 0, so the limit counts as enabled by default. Any nonzero
            // value disables it, and a failed read also returns false.
            val result = Settings.System.getInt(context.contentResolver, KEY_LIMIT_ENABLED, 0)
                    .let { if (it == 0) true else false }
            LogUtils.d(TAG, "Fetch limit enable result: $result")
            result
        } catch (ex: Throwable) {
            LogUtils.e(TAG, "Fetch limit enable error: $ex")
            false
        }
    }

    private fun getSpeed(): Float {
        val result = ChanganCarManager.getSpeedValue()
        LogUtils.d(TAG, "Fetch get speed value result: $result")
        // Speeds outside 0 to 360 are treated as 0. For example, a reading of 400 gives 0 and so
        // never activates the limit.
        return result.takeIf { it in 0f..360f } ?: 0F
    }

    private fun startObserve() {
        // Repeated start calls leave the flag set and only log.
        if (mIsStartObserve) {
            LogUtils.d(TAG, " Observe has started return")
            return;
        }
        mIsStartObserve = true
        LogUtils.d(TAG, "start observe")
    }

    fun onDialogClosed() {
        mOnLimitUpdater.postValue(false)
    }
}
