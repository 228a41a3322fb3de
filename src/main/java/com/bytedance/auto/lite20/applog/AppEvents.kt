/*
 * Reports app lifecycle analytics: an app_start event once the global init event fires, an
 * app_action event on each foreground/background switch, and an app_stay event with the foreground
 * duration. init() must run first; it registers LiveData observers that drive onAppStateChange.
 * While foregrounded, a poller caches the running duration in the key-value store each minute. If
 * that cached value is never cleared by a later report, the next init reports it.
 */
package com.bytedance.auto.lite20.applog

import android.os.SystemClock
import androidx.lifecycle.Observer
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.IKeyValueStore
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.R
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.applog.EventsGlobal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object AppEvents {

    private const val TAG = "AppEvents"

    private const val FG_DURATION_CACHE_KEY = "fg_time_cache"
    private const val FG_DURATION_POLL_INTERVAL = 60L // seconds
    /**
     * Durations at or above this are never cached, so the store keeps its previous value.
     */
    private const val FG_DURATION_LIMIT = 2460601000L // ms

    private var appForeground: Boolean = false
    private var fgTime: Long = 0L // time when app came to foreground
    private var poller: Disposable? = null

    private val kv: IKeyValueStore by lazy { SettingsManager.keyValueStore }
    /**
     * Ignores the emitted Boolean; reports the launch, then any duration cached by an earlier
     * session.
     */
    private val initObserver = Observer<Boolean> { reportLaunchEvent();checkFgDurationCache() }

    /**
     * Cache foreground duration (ms) every minute.
     * Only durations below FG_DURATION_LIMIT are cached.
     */
    private fun cacheFgDuration() {
        val duration = SystemClock.elapsedRealtime() - fgTime
        if (duration in 1..<FG_DURATION_LIMIT) kv.storeValue(FG_DURATION_CACHE_KEY, duration)
    }

    private fun checkFgDurationCache() {
        // A nonzero value means a cached duration that no report has cleared yet.
        val durationCache = kv.getValueWithDefault<Long>(FG_DURATION_CACHE_KEY, 0L)
        if (durationCache > 0L) reportForegroundDuration(durationCache)
    }

    private val uiMode: String
        get() = AUtils.application.getString(R.string.base_day_night_param)

    private fun onAppStateChange(foreground: Boolean) {
        // Repeated emissions of the same state are ignored, so nothing is reported twice.
        if (appForeground == foreground) return
        appForeground = foreground

        // Stops the minute poller on every switch; a foreground switch then starts a fresh one
        // below.
        poller?.dispose()
        EventReporter.report("app_action") {
            put("enter_action", if (appForeground) "foreground" else "background")
            put("ui_mode", uiMode)
        }

        if (appForeground) {
            // elapsedRealtime is monotonic, so wall-clock changes cannot skew the measured
            // duration.
            fgTime = SystemClock.elapsedRealtime()
            poller = Observable.interval(FG_DURATION_POLL_INTERVAL, TimeUnit.SECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { if (AUtils.isAppForeground) cacheFgDuration() }
        } else {
            // Zero means no foreground start was recorded, so there is no duration to report.
            if (fgTime > 0) {
                val duration = SystemClock.elapsedRealtime() - fgTime
                reportForegroundDuration(duration)
                fgTime = 0L
            }
        }
    }

    private fun reportForegroundDuration(duration: Long) {
        EventReporter.report("app_stay") {
            put("duration", duration)
            put("exit_action", "foreground")
            put("ui_mode", uiMode)
        }
        // Clears the cache so the next init does not report the same duration again.
        kv.storeValue(FG_DURATION_CACHE_KEY, 0L)
    }

    private fun reportLaunchEvent() {
        // Removing the observer limits app_start to one report per observer registration.
        EventsGlobal.initEvent.removeObserver(initObserver)
        EventReporter.report("app_start") {
            put("ui_mode", uiMode)
        }
    }

    fun init() {
        LogUtils.d(TAG, "init()")
        // LiveData.observeForever must be called on the main thread, hence the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            EventsGlobal.initEvent.observeForever(initObserver)
            EventsGlobal.appForeground.observeForever(::onAppStateChange)
        }
    }
}
