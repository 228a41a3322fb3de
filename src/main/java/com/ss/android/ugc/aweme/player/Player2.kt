/*
 * Contract for the player that PlayStateHandler and PlayFlowController drive. Its commands control
 * playback of one url and its output surface, the getters report state, position and duration, and
 * PlayerListener carries playback events back.
 */
package com.ss.android.ugc.aweme.player

import android.view.Surface
import com.ss.android.ugc.aweme.player.core.exception.PlaybackException

interface Player2 {
    interface PlayerListener {
        fun onPrepared()
        fun onFirstFrame()
        fun onProgress(duration: Int, position: Int)
        fun onError(e: PlaybackException)
        fun onBufferingChanged(isBuffering: Boolean)
        fun onCompletion()
        fun onRelease()
    }

    fun startPlay(url: String, shouldCheckHijack: Boolean, startPos: Int)
    fun pause()
    fun resume()
    fun release()
    fun stop()
    fun seekTo(pos: Int)
    fun setSurface(surface: Surface)

    fun getState(): Int
    fun getPosition(): Int
    fun getDuration(): Int
}
