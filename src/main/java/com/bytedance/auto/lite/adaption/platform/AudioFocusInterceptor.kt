/*
 * Ties audio focus to the process lifecycle. When the app comes to the foreground and MediaCenter
 * is not playing, it requests focus. When the app goes to the background, it releases focus only
 * if this observer requested it. The hasRequested flag means focus acquired elsewhere is not
 * abandoned here.
 */
package com.bytedance.auto.lite.adaption.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter

object AudioFocusInterceptor {
    private var hasRequested = false

    private val audioFocus by lazy {
        MediaCenter.getInstance().audioFocus.also {
            // The focus object is created and initialized lazily on first lifecycle use, with the
            // application context and no change listener.
            it.init(AUtils.application, 5, null)
        }
    }

    /**
     * Each call adds another observer, so a repeated call would request and release focus more
     * than once.
     */
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
                if (hasRequested) {
                    audioFocus.release()
                    hasRequested = false
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
                if (!MediaCenter.getInstance().isPlaying) {
                    LogUtils.d("AudioFocusInterceptor", "requestAudioFocus when app foreground.")
                    audioFocus.requestAudioFocus()
                    hasRequested = true
                }
            }
        })
    }
}
