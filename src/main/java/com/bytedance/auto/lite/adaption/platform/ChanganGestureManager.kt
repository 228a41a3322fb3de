/*
 * Listens for gesture broadcasts on a fixed action and turns the string extra "type" into media
 * key events: "NEXT" sends next and "PRE" sends previous. Any other value is ignored. register
 * must be called with a context before any gesture is handled.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent

import com.bytedance.auto.lite.adaption.common.MediaKeyHandler
import com.bytedance.auto.lite.base.util.LogUtils

/**
 *    监听手势控制广播，切换上一个/下一个
 */
internal object ChanganGestureManager {
    private const val ACTION = "com.beltenor.apps.aiservice.GESTURE_CONTROL_TYPE"
    private const val KEY_TYPE = "type"

    /**
     * PRE：上一个
     * NEXT：下一个
     */
    private const val TYPE_PRE = "PRE"
    private const val TYPE_NEXT = "NEXT"

    fun register(context: Context) {
        context.registerReceiver(receiver, IntentFilter(ACTION))
    }

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing type extra is dropped silently without logging.
            intent?.let {
                val type = intent.getStringExtra(KEY_TYPE)
                type?.let {
                    LogUtils.d("ChanganGestureManager", "onReceive: type=$type")
                    if (type == TYPE_NEXT) {
                        MediaKeyHandler.onKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
                    } else if (type == TYPE_PRE) {
                        MediaKeyHandler.onKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                    }
                }
            }
        }
    }
}
