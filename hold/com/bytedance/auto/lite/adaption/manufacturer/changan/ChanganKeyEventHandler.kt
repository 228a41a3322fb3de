/*
 * Logs every incoming key event but forwards only key-up codes to MediaKeyCtrl, and only while
 * AudioFocusChanganC211.hasObtainedSource() is true.
 */
package com.bytedance.auto.lite.adaption.manufacturer.changan

import android.view.KeyEvent

import com.bytedance.auto.lite.adaption.func.media.MediaKeyCtrl
import com.bytedance.auto.lite.base.util.LogUtils

object ChanganKeyEventHandler {

    private const val TAG = "ChanganKeyEventHandler"

    fun onKeyEvent(event: KeyEvent?, i: Int) {
        LogUtils.d(TAG, "ChangAn KeyEvent, action: ${event?.action}, keyCode: ${event?.keyCode}")
        // A null event, a non-up action or no obtained source leaves keyUpEvent null, so the run
        // block is skipped.
        val keyUpEvent = event?.takeIf {
            AudioFocusChanganC211.hasObtainedSource() && it.action == KeyEvent.ACTION_UP
        }

        keyUpEvent?.run {
            MediaKeyCtrl.onKeyUp(keyCode)
            LogUtils.d(TAG, "Handle key event, code: $keyCode")
        }
    }
}
