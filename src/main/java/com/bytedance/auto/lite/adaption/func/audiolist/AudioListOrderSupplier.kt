/*
 * Simulates voice commands by sending the same playlist open and close actions that AudioListCtrl
 * listens for, as implicit broadcasts from the application context.
 */
package com.bytedance.auto.lite.adaption.func.audiolist

import android.content.Intent
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

/**
 * 语音指令模拟发送端
 * 长音频 播放列表 打开关闭
 */
object AudioListOrderSupplier {
    private const val TAG = "AudioListOrderSupplier"

    fun openAudioList() = sendBroadcast("com.bytedance.byteautoservice.action.playlist_open")

    fun closeAudioList() = sendBroadcast("com.bytedance.byteautoservice.action.playlist_close")

    private fun sendBroadcast(act: String) {
        LogUtils.d(TAG, "AudioList order emit, act: $act")
        AndroidUtils.getAppContext().sendBroadcast(Intent(act))
    }
}
