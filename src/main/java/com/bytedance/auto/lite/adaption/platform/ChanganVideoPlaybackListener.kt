/*
 * Forwards every video playback state change to the voice report manager, then starts or stops the
 * driving limit monitor in the shared scope.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.IVideoPlaybackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChanganVideoPlaybackListener(val scope: CoroutineScope) : IVideoPlaybackListener {

    override fun onVideoPlaybackStateChange(state: Int) {
        LogUtils.d("ChanganVideoPlaybackListener", "on video play state change: $state")
        IflytekVoiceReportManager.onVideoPlaybackStateChange(state)
        // State 100 starts the monitor and 104 stops it, each in its own coroutine on
        // Dispatchers.Default, off the caller's thread. Other states reach only the voice report
        // manager.
        when (state) {
            100 -> {
                scope.launch(Dispatchers.Default) {
                    ChanganLimitMonitor.start()
                }
            }
            104 -> {
                scope.launch(Dispatchers.Default) {
                    ChanganLimitMonitor.stop()
                }
            }
            else -> {}
        }
    }

}
