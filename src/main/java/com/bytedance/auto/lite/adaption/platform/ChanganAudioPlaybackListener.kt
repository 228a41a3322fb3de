/*
 * Forwards playback state changes to IflytekVoiceReportManager. Audio info updates and audio list
 * updates are ignored.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.mediacenter.IAudioPlaybackListener

class ChanganAudioPlaybackListener : IAudioPlaybackListener<Any, Any> {
    override fun onAudioPlaybackStateChange(newState: Int) {
        newState.run { IflytekVoiceReportManager.onAudioPlaybackStateChange(this) }
    }

    override fun onAudioInfoUpdate(audioInfo: Any?) {
        // do nothing
    }

    override fun onAudioListUpdate(audioList: MutableList<Any>?) {
        // not implement
    }
}
