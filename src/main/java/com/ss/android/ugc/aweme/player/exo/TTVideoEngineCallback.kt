/*
 * Turns TTVideoEngine callbacks into calls on the owning TTVideoPlayer's listener, and logs each
 * one first. Every forwarded call goes through the nullable listener, so with no listener the
 * events are only logged. Errors are wrapped in PlaybackException subtypes that carry a position
 * taken from both the engine and the player's lastPosition.
 */
package com.ss.android.ugc.aweme.player.exo

import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.player.core.exception.NetworkErrorException
import com.ss.android.ugc.aweme.player.core.exception.PlaybackException
import com.ss.android.ugc.aweme.player.core.exception.VideoUrlExpiredException
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import com.ss.ttvideoengine.utils.Error
import kotlin.math.max

class TTVideoEngineCallback(
    private val engine: TTVideoEngine,
    private val player: TTVideoPlayer
) : VideoEngineSimpleCallback() {

    private val TAG = "TTPlayerCallback"

    override fun onBufferEnd(p0: Int) {
        Logger.i(TAG, "onBufferEnd")
        player.listener?.onBufferingChanged(false)
    }

    override fun onBufferStart(p0: Int, p1: Int, p2: Int) {
        Logger.i(TAG, "onBufferStart")
        player.listener?.onBufferingChanged(true)
    }

    override fun onCompletion(p0: TTVideoEngine?) {
        Logger.i(TAG, "onCompletion")
        player.listener?.onCompletion()
    }

    override fun onError(error: Error?) {
        Logger.i(TAG, "onError")
        // The exception depends on connectivity when the error arrives: with a network present the
        // failure becomes an expired-URL error, otherwise a network error. The position is the
        // larger of the engine and player positions, so an engine at 3000 ms with lastPosition
        // 12000 gives 12000.
        val exception: PlaybackException =
            if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                VideoUrlExpiredException(
                    error?.toString(),
                    max(engine.currentPlaybackTime, player.lastPosition)
                )
            } else {
                NetworkErrorException(error.toString())
            }

        player.listener?.onError(exception)
    }

    override fun onPrepared(engine: TTVideoEngine?) {
        Logger.i(TAG, "onPrepared")
        player.listener?.onPrepared()
    }

    override fun onRenderStart(engine: TTVideoEngine?) {
        Logger.i(TAG, "onRenderStart")
        // Here engine is the callback parameter, which shadows the constructor field, so first
        // frame and progress are reported only when that parameter is non-null.
        if (engine != null) {
            player.listener?.apply {
                engine.duration
                onFirstFrame()
            }
            player.listener?.onProgress(engine.duration, engine.currentPlaybackTime)
        }
    }

    override fun onVideoStatusException(status: Int) {
        Logger.i(TAG, "onError")
        player.listener?.apply {
            onError(
                VideoUrlExpiredException(
                    "videoStatus exception, status " + status,
                    max(engine.currentPlaybackTime, player.lastPosition)
                )
            )
        }
    }
}
