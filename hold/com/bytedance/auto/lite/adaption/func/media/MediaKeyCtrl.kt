/*
 * Turns media key codes, delivered on key-up, into commands on the shared MediaCenter instance;
 * only the five media codes below act, and any other code is just logged.
 */
package com.bytedance.auto.lite.adaption.func.media

import android.view.KeyEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter

object MediaKeyCtrl {

    private const val TAG = "MediaKeyEventConsumer"

    fun onKeyUp(keyCode: Int) {
        LogUtils.d(TAG, "onKeyEvent: $keyCode")
        MediaCenter.getInstance().run {
            when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    this.play()
                }

                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    this.next()
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    this.previous()
                }

                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    this.pause()
                }

                // The combined key toggles by current state: while isPlaying is true it pauses,
                // otherwise it plays.
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (this.isPlaying) {
                        this.pause()
                    } else {
                        this.play()
                    }
                }
            }
        }
    }
}
