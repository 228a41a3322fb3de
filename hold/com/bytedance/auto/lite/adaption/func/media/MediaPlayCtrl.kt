/*
 * Listens for four broadcast playback actions and drives the shared MediaCenter from them. init
 * registers one receiver on the application context for those actions. Each received action string
 * is logged and handed to operatePlayer, which calls the matching play, pause, previous or next
 * method. operatePlayer is public, so the same mapping also works without a broadcast.
 */
package com.bytedance.auto.lite.adaption.func.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter

object MediaPlayCtrl {

    private val TAG = "MediaCtrl"

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with a null intent or a null action are dropped here.
            intent?.action?.let {
                LogUtils.d(TAG, "Player action: $it")
                operatePlayer(it)
            }
        }
    }

    fun init(): Intent? {
        return AndroidUtils.getAppContext().run {
            registerReceiver(receiver, IntentFilter().apply {
                addAction("com.bytedance.byteautoservice.action.play")
                addAction("com.bytedance.byteautoservice.action.pause")
                addAction("com.bytedance.byteautoservice.action.prev")
                addAction("com.bytedance.byteautoservice.action.next")
            })
        }
    }

    fun operatePlayer(action: String) {
        // An action string outside the four below does nothing.
        when (action) {
            "com.bytedance.byteautoservice.action.play" -> {
                MediaCenter.getInstance().play()
            }
            "com.bytedance.byteautoservice.action.pause" -> {
                MediaCenter.getInstance().pause()
            }
            "com.bytedance.byteautoservice.action.prev" -> {
                MediaCenter.getInstance().previous()
            }
            "com.bytedance.byteautoservice.action.next" -> {
                MediaCenter.getInstance().next()
            }
        }
    }
}
