/*
 * Voice-side callbacks for video and audio playback state changes; both default to doing nothing.
 */
package com.bytedance.auto.lite.adaption.platform

interface IVoiceReport {
    // 语音监听到视频播放状态发生了变化
    fun onVideoPlaybackStateChange(newState: Int) {}

    // 语音监听到音频播放状态发生了变化
    fun onAudioPlaybackStateChange(newState: Int) {}
}
