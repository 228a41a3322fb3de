/*
 * Turns audio focus changes into play and pause calls on the player, using one flag to decide
 * whether playback resumes when focus comes back.
 */
package com.bytedance.auto.lite.player.component

import android.media.AudioManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.IPlayer

class AudioFocusHandler(private val player: IPlayer) : AudioManager.OnAudioFocusChangeListener {
    /**
     * Set by a transient loss while playing, or by resumePlaybackDelay; read and cleared on the
     * next gain.
     */
    private var isResumeOnFocusGain = false

    override fun onAudioFocusChange(focusChange: Int) {
        LogUtils.d(TAG, "onAudioFocusChange(), $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> if (isResumeOnFocusGain) {
                player.play()
                isResumeOnFocusGain = false
            }
            // A permanent loss clears the flag, so a later gain does not restart playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                player.pause()
                isResumeOnFocusGain = false
            }
            // 短暂失去焦点: 记住当前播放状态并暂停, 重新获得焦点后恢复播放
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                isResumeOnFocusGain = player.isPlaying
                player.pause()
            }
            else -> {
            }
        }
    }

    /**
     * Arms the flag so that the next gain starts playback even if the player is paused now.
     */
    fun resumePlaybackDelay() {
        isResumeOnFocusGain = true
    }

    companion object {
        const val TAG = "AudioFocusHandler"
    }
}
