/*
 * Implements Player2 on top of TTVideoEngine, configuring each engine through
 * TTVideoEngineConfigurer and attaching a TTVideoEngineCallback that reports back to this player's
 * listener. Control calls first run ensureEngine and then forward to the engine. startPlayback
 * applies the optional audio stream option just before play. lastPosition is shared with the
 * callback, which uses it as a floor for the position carried by errors.
 */
package com.ss.android.ugc.aweme.player.exo

import android.view.Surface
import android.webkit.CookieManager
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.player.Player2
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog

/**
 * Holds one TTVideoEngine at a time. release drops it, and any later control call builds a fresh
 * one through ensureEngine.
 */
class TTVideoPlayer(internal val listener: Player2.PlayerListener? = null) : Player2 {

    private val playerType: Int = 1

    private val engineConfigurer: (TTVideoEngine) -> Unit = TTVideoEngineConfigurer

    private var engine: TTVideoEngine?

    init {
        // Passes 1 when Logger's level is 3 or lower and 5 otherwise; each new player also sets
        // the log listener again, globally on TTVideoEngineLog.
        TTVideoEngineLog.turnOn(
            if (Logger.getLogLevel() <= 3)
                1
            else 5,
            1
        )

        TTVideoEngineLog.setListener(TTVideoPlayerLogListener)
        engine = createEngine()
    }

    override fun getState(): Int = playerType

    /**
     * Set by startPlay and resume, reset to 0 by release, and read by TTVideoEngineCallback when
     * it builds error exceptions.
     */
    internal var lastPosition = 0

    /**
     * Position and duration don't create an engine, so after release both return 0.
     */
    override fun getPosition(): Int = engine?.currentPlaybackTime ?: 0

    override fun getDuration(): Int = engine?.duration ?: 0

    override fun pause() {
        ensureEngine()
        engine?.pause()
    }

    override fun resume() {
        ensureEngine()
        lastPosition = getPosition()
        startPlayback()
    }

    override fun release() {
        // Detaches the engine's listener before releasing it asynchronously; nulling the field
        // makes the next control call build a fresh engine.
        engine?.setListener(null)
        engine?.releaseAsync()
        this.engine = null
        lastPosition = 0
    }

    override fun stop() {
        ensureEngine()
        // Plays again on the current engine without touching the last position.
        startPlayback()
    }

    override fun setSurface(surface: Surface) {
        ensureEngine()
        engine?.setSurface(surface)
    }

    override fun startPlay(url: String, asyncInit: Boolean, startPosition: Int) {
        ensureEngine()
        // The first argument is always true, and asyncInit only picks the second value, 1 or 0.
        // The cookie header comes from the WebView CookieManager's cookies for this URL.
        engine?.setAsyncInit(true, if (asyncInit) 1 else 0)
        engine?.setDirectURL(url)
        engine?.setCustomHeader("cookie", CookieManager.getInstance().getCookie(url))
        engine?.setStartTime(startPosition)
        lastPosition = startPosition
        startPlayback()
    }

    override fun seekTo(positionMs: Int) {
        ensureEngine()
        engine?.seekTo(positionMs, null)
    }

    private fun startPlayback() {
        engine?.apply {
            if (shouldSetAudioStream) {
                setIntOption(
                    255,
                    AudioManagerHelper.getInstance().audioStream
                )
            }
            play()
        }
    }

    private fun ensureEngine() {
        if (engine == null) {
            engine = createEngine()
        }
    }

    private fun createEngine(): TTVideoEngine {
        return TTVideoEngine(GlobalContext.getContext(), 0).apply {
            engineConfigurer(this)
            setVideoEngineSimpleCallback(TTVideoEngineCallback(this, this@TTVideoPlayer))
        }
    }

    /**
     * Evaluated once per player, on the first playback, by reading the resource through
     * AudioStreamFlag.
     */
    private val shouldSetAudioStream by lazy(AudioStreamFlag)

    private companion object
}
