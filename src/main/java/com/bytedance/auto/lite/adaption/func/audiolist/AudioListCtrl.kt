/*
 * Listens app-wide for the playlist open and close broadcasts and turns each into a call on the
 * one registered IAudioListOperation. init() must be called before any broadcast can arrive.
 * Registering a consumer replaces the earlier one. While no consumer is registered, incoming
 * actions are logged and dropped.
 */
package com.bytedance.auto.lite.adaption.func.audiolist

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

/**
 * 长音频 - 播放列表 开/关 控制
 */
@SuppressLint("StaticFieldLeak")
object AudioListCtrl {

    private const val TAG = "AudioListCtrl"

    /**
     * 消费者
     */
    private var consumer: IAudioListOperation? = null

    fun init() {
        // The receiver is registered on the application context, and nothing in this object
        // unregisters it.
        AndroidUtils.getAppContext().registerReceiver(receiver, IntentFilter().apply {
            addAction("com.bytedance.byteautoservice.action.playlist_open")
            addAction("com.bytedance.byteautoservice.action.playlist_close")
        })
    }

    fun registerAudioListOperation(listener: IAudioListOperation) {
        consumer = listener
    }

    fun unregisterAudioListOperation() {
        consumer = null
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d(TAG, "Audio list action: ${intent?.action}")
            // These strings must match the ones AudioListOrderSupplier sends. A null intent or any
            // other action does nothing.
            when (intent?.action) {
                "com.bytedance.byteautoservice.action.playlist_open" -> consumer?.showAudioList()
                "com.bytedance.byteautoservice.action.playlist_close" -> consumer?.hideAudioList()
            }
        }
    }
}
