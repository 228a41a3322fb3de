package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.player.controller.exception.PlayerException
import com.ss.android.ugc.aweme.player.controller.exception.PlayingException
import com.ss.android.ugc.aweme.player.core.exception.PlaybackException
import com.ss.android.ugc.aweme.player.core.exception.VideoUrlExpiredException
import com.ss.android.ugc.aweme.player.exo.AsyncVideoPlayer
import com.ss.android.ugc.aweme.player.exo.ExoVideoPlayer
import com.ss.android.ugc.aweme.player.exo.TTVideoPlayer
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * Picks the player the settings ask for (the maker's TTVideoEngine player or ExoPlayer), made on first
 * use, and turns what it reports into the player controller's callback.
 */
class PlayerSelector(private val callback: PlayerProvider.Callback) : PlayerProvider {

    private var duration = 0
    private var position = 0

    private val listener = object : Player2.PlayerListener {
        /** From the first frame until the next progress report, which gives the duration. */
        private var starting = false

        override fun onPrepared() = callback.onPrepared()

        override fun onFirstFrame() {
            callback.onFirstFrameRendered()
            starting = true
            if (duration > 0) {
                onProgress(duration, position)
            }
        }

        override fun onProgress(duration: Int, position: Int) {
            this@PlayerSelector.duration = duration
            this@PlayerSelector.position = position
            // the player plays on by itself from its first frame: the controller's auto start
            // (its start position and the duration)
            if (starting) {
                starting = false
                callback.onAutoStart(position, duration)
            }
        }

        override fun onError(e: PlaybackException) {
            // A failure after playback began carries the position reached, so it can resume there.
            val reached = if (e is VideoUrlExpiredException) e.playerCurrentPosition else position
            callback.onError(
                if (reached > 0) PlayingException(e.message, e, reached) else PlayerException(e.message, e)
            )
        }

        override fun onBufferingChanged(isBuffering: Boolean) = callback.onBuffering(isBuffering)

        override fun onCompletion() = callback.onCompletion()

        override fun onRelease() {
            duration = 0
            position = 0
        }
    }

    private val selectedPlayer: Player2 by lazy {
        val useTTPlayer = try {
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isTTPlayerEnabled
        } catch (e: RuntimeException) {
            false
        }
        AsyncVideoPlayer { if (useTTPlayer) TTVideoPlayer(listener) else ExoVideoPlayer(listener) }
    }

    override fun getPlayer(): Player2 = selectedPlayer
}
