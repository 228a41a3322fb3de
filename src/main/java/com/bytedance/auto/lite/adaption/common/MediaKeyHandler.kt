/*
 * Dispatches key codes to actions held in a map. init fills the map with MediaCenter playback
 * calls, and addCustomKeyEvent adds or replaces entries. onKeyEvent debounces presses and runs the
 * matching action on a background coroutine, unless the interceptor returns true. Codes with no
 * entry are ignored.
 */
package com.bytedance.auto.lite.adaption.common

import android.view.KeyEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MediaKeyHandler: IKeyHandler {
    private const val MIN_EVENT_TIME_INTERVAL = 500L
    const val TAG = "MediaKeyHandler"
    private var lastEventReceivedTime = 0L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var interceptor: () -> Boolean = { false }

    private val keyActionMap: MutableMap<Int, () -> Unit> by lazy {
        mutableMapOf()
    }

    fun addCustomKeyEvent(keyCode: Int, action: () -> Unit){
        keyActionMap[keyCode] = action
    }

    /**
     * Entries set here overwrite any custom actions for the same five codes. PLAY_PAUSE toggles
     * based on isPlaying.
     */
    fun init(): MutableMap<Int, () -> Unit> {
       return keyActionMap.apply {
           MediaCenter.getInstance().also {
               put(KeyEvent.KEYCODE_MEDIA_PREVIOUS) { it.previous() }
               put(KeyEvent.KEYCODE_MEDIA_NEXT) { it.next() }
               put(KeyEvent.KEYCODE_MEDIA_PLAY) { it.play() }
               put(KeyEvent.KEYCODE_MEDIA_PAUSE) { it.pause() }
               put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { if(it.isPlaying) it.pause() else it.play() }
           }
        }
    }
    override fun onKeyEvent(keyCode: Int) {
        val current = System.currentTimeMillis()
        // 忽略间隔过短的重复按键
        if (current - lastEventReceivedTime > MIN_EVENT_TIME_INTERVAL) {
            lastEventReceivedTime = current
            scope.launch {
                // The interceptor is checked on Dispatchers.Default when the coroutine runs. A
                // press it blocks still resets the debounce window.
                if(!interceptor()) {
                    LogUtils.d(TAG,"keyEvent code = $keyCode")
                    keyActionMap[keyCode]?.invoke()
                }
            }
        }
    }

    fun setEventInterceptor(interceptor: () -> Boolean) {
        this.interceptor = interceptor
    }
}
