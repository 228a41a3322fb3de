/*
 * Publishes two LiveData flags for observers. One is set when AppLogManager finishes init, and the
 * other tracks whether the app is in the foreground. Values are set with postValue, so observers
 * receive them on the main thread, not inside the calling method.
 */
package com.bytedance.cube.launch.applog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils

object EventsGlobal {

    private const val TAG = "EventsGlobal"

    private val initEventState = MutableLiveData<Boolean>()
    private val _initEvent = initEventState
    val initEvent: LiveData<Boolean>
        get() = _initEvent

    private val appForegroundState = MutableLiveData<Boolean>()
    private val _appForeground = appForegroundState
    val appForeground: LiveData<Boolean>
        get() = _appForeground

    fun init() {
        LogUtils.d(TAG, "init()")
        initEventState.postValue(true)
        // Seeds the foreground flag with the current state, and notifyAppLifeCycle updates it
        // afterwards.
        appForegroundState.postValue(AUtils.isAppForeground)
    }

    /**
     * Only ON_START and ON_STOP change the foreground flag. Every other event is ignored.
     */
    fun notifyAppLifeCycle(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> appForegroundState.postValue(true)
            Lifecycle.Event.ON_STOP -> appForegroundState.postValue(false)
            else -> {
            }
        }
    }

}
