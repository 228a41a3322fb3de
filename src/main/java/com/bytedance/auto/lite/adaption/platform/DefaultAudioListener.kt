/*
 * Implements IAudioPlaybackListener with Any type arguments and ignores every list, info and
 * playback-state update.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.mediacenter.IAudioPlaybackListener

class DefaultAudioListener : IAudioPlaybackListener<Any, Any> {
    override fun onAudioListUpdate(audioList: MutableList<Any>?) {

    }

    override fun onAudioInfoUpdate(audioInfo: Any?) {

    }

    override fun onAudioPlaybackStateChange(playbackState: Int) {

    }
}
