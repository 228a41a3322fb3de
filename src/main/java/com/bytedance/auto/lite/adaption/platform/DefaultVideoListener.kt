/*
 * Starts the limit monitor when the video state becomes 100 and stops it at 104, launching each
 * call on the IO dispatcher in the shared scope. Other states are only logged.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.IVideoPlaybackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DefaultVideoListener(val scope: CoroutineScope) : IVideoPlaybackListener {
    override fun onVideoPlaybackStateChange(newState: Int) {
        LogUtils.d("DefaultVideoListener", "onVideoPlaybackStateChange: $newState")
        if (newState == 100) {
            scope.launch(Dispatchers.IO) {
                // This is safe off the main thread because start uses postValue.
                DefaultLimitMonitor.start()
            }
        } else if (newState == 104) {
            scope.launch(Dispatchers.IO) {
                DefaultLimitMonitor.stop()
            }
        }
    }
}
