/*
 * Adapts video engine callbacks into PlayerCallback calls, posting each one to the main looper so
 * that listeners run on the UI thread whatever thread the engine reports on. Engine integer codes
 * for load and playback state are mapped to PlayerState values, and engine errors are forwarded by
 * their code. After preparation, the two constructor predicates decide whether the engine plays or
 * pauses.
 */
package com.bytedance.auto.lite.player.component

import android.os.Handler
import android.os.Looper
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.PlayerCallback
import com.bytedance.auto.lite.player.PlayerState
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineSimpleCallback
import com.ss.ttvideoengine.utils.Error
import java.util.function.BooleanSupplier

class PlayerEngineListener(
    private val playerCallback: PlayerCallback,
    private val autoPlayInterceptor: () -> Boolean, // 是否为自动播放场景
    private val checkFocus: BooleanSupplier // 自动播放场景下音频焦点管理校验,返回true为允许播放
) : VideoEngineSimpleCallback() {

    /**
     * Handler bound to the main looper; every forwarded callback goes through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onStreamChanged(ttVideoEngine: TTVideoEngine?, p1: Int) {
    }

    override fun onPrepare(ttVideoEngine: TTVideoEngine?) {
    }

    override fun onPrepared(ttVideoEngine: TTVideoEngine?) {
        mainHandler.post {
            playerCallback.onStateChanged(PlayerState.PREPARED)
            // 自动播放场景 && 音频焦点允许自动播放 才可以自动播放
            if (autoPlayInterceptor.invoke() && checkFocus.asBoolean) {
                ttVideoEngine?.play()
            } else {
                ttVideoEngine?.pause()
            }
        }
    }

    override fun onRenderStart(ttVideoEngine: TTVideoEngine?) {
        mainHandler.post {
            playerCallback.onStateChanged(PlayerState.START_RENDER)
        }
    }

    override fun onLoadStateChanged(ttVideoEngine: TTVideoEngine?, loadState: Int) {
        // Load state 1 reports LOAD_DONE and 2 reports LOADING; any other value is dropped.
        when (loadState) {
            1 -> mainHandler.post {
                playerCallback.onStateChanged(PlayerState.LOAD_DONE)
            }
            2 -> mainHandler.post {
                playerCallback.onStateChanged(PlayerState.LOADING)
            }
        }
    }

    override fun onPlaybackStateChanged(ttVideoEngine: TTVideoEngine?, state: Int) {
        LogUtils.d("PlayerEngineListener", "onPlaybackStateChanged onStateChanged change state $state")
        // Mapped on the engine's thread before posting; codes outside 0 to 3 fall back to PAUSE.
        val playerState = when (state) {
            1 -> PlayerState.PLAY
            0 -> PlayerState.STOP
            2 -> PlayerState.PAUSE
            3 -> PlayerState.ERROR
            else -> PlayerState.PAUSE
        }
        mainHandler.post {
            // State 3 is reported through onError with code 1002 instead of as a state change.
            if (playerState == PlayerState.ERROR) {
                playerCallback.onError(1002)
            } else {
                playerCallback.onStateChanged(playerState)
            }
        }
    }

    override fun onBufferingUpdate(ttVideoEngine: TTVideoEngine?, percent: Int) {
    }

    override fun onCompletion(ttVideoEngine: TTVideoEngine?) {
        mainHandler.post {
            playerCallback.onStateChanged(PlayerState.COMPLETION)
        }
    }

    override fun onError(error: Error?) {
        // A null error is ignored.
        error?.let {
            mainHandler.post {
                playerCallback.onError(it.code)
            }
        }
    }

    override fun onVideoStatusException(status: Int) {
    }

    override fun onVideoSizeChanged(engine: TTVideoEngine?, witdh: Int, height: Int) {
        mainHandler.post { playerCallback.onVideoSizeChanged(witdh, height) }
    }
}
