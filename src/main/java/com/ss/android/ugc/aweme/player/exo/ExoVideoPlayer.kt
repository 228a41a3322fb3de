/*
 * Plays a single progressive video URL through a lazily built ExoPlayer and turns ExoPlayer's
 * state changes, first-frame events and errors into callbacks on the optional Player2 listener.
 * Every public control method first calls ensurePlayer, so a player is rebuilt after release on
 * the next call. startPlay builds the media source, optionally reading from one 50 MiB cache that
 * every instance shares, and remembers the source for stop. startPosition is set by startPlay and
 * resume and is attached to URL-expired errors. cacheEnabled can only go from true to false, after
 * a source error is classed as an expired URL.
 */
package com.ss.android.ugc.aweme.player.exo

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.Surface
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.video.VideoListener
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.player.Player2
import com.ss.android.ugc.aweme.player.core.exception.NetworkErrorException
import com.ss.android.ugc.aweme.player.core.exception.PlaybackException
import com.ss.android.ugc.aweme.player.core.exception.VideoUrlExpiredException
import com.ss.android.ugc.aweme.player.core.datasource.cronet.CronetDataSourceFactory
import com.ttnet.org.chromium.net.impl.NetworkExceptionImpl
import java.io.File

/**
 * Player2 backed by SimpleExoPlayer. The player is created on demand by ensurePlayer and dropped
 * by release. Every callback is skipped when listener is null.
 */
class ExoVideoPlayer(private val listener: Player2.PlayerListener? = null) : Player2 {

    // 播放器按需创建，release 后置空
    private var player: SimpleExoPlayer? = null

    private val playerListener = object : Player.EventListener {
        @SuppressLint("SwitchIntDef")
        override fun onPlayerError(error: ExoPlaybackException) {

            Logger.i(LOG_TAG2, "onPlayerError : " + error.type)
            // Only source, renderer and unexpected errors produce a callback; any other error type
            // is logged and reaches no listener.
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    val ioException = error.sourceException
                    val cause = ioException.cause
                    // network error
                    val exception = if (cause is NetworkExceptionImpl) {
                        // Only a Cronet cause with one of these two codes counts as a network
                        // error; every other source failure, including one without a Cronet cause,
                        // is reported as an expired URL carrying the last recorded start position.
                        if (cause.cronetInternalErrorCode == -106 || cause.errorCode == 2) {
                            NetworkErrorException("network error")
                        } else {
                            VideoUrlExpiredException(error.sourceException.message, startPosition)
                        }
                    } else {
                        VideoUrlExpiredException(error.sourceException.message, startPosition)
                    }
                    listener?.onError(exception)
                    // This runs after onError, so a startPlay called synchronously from the
                    // listener still builds a cached source. Caching stays off for every later
                    // startPlay on this instance; release does not reset it.
                    if (exception is VideoUrlExpiredException) {
                        // 如果url过期，后续播放不再走缓存
                        cacheEnabled = false
                    }
                }

                ExoPlaybackException.TYPE_RENDERER -> listener?.onError(PlaybackException(error.rendererException.message))
                ExoPlaybackException.TYPE_UNEXPECTED -> listener?.onError(PlaybackException(error.unexpectedException.message))
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Logger.i(LOG_TAG2, "onPlayerStateChanged : " + playbackState)
            when (playbackState) {
                // Leaving buffering reports the end of buffering plus one progress sample in
                // milliseconds; with no player the sample falls back to 100000 and 0. STATE_IDLE
                // is ignored.
                Player.STATE_READY -> {
                    listener?.onBufferingChanged(false)
                    Logger.i(LOG_TAG2, "onReadyToPlay")
                    listener?.onProgress(this@ExoVideoPlayer.player?.duration?.toInt() ?: 100000, this@ExoVideoPlayer.player?.currentPosition?.toInt() ?: 0)
                }
                Player.STATE_BUFFERING -> {
                    listener?.onBufferingChanged(true)
                }
                // Fires on each transition into ENDED, so playing the same source again can report
                // completion again.
                Player.STATE_ENDED -> listener?.onCompletion()
            }
        }
    }

    private val videoListener: VideoListener = object : VideoListener {
        override fun onRenderedFirstFrame() {
            Logger.i(LOG_TAG2, "onRenderedFirstFrame")
            // Nothing is reported when no listener was supplied.
            listener ?: return
            player?.duration
            listener.onFirstFrame()
        }
    }

    private var bufferPercent = 0;

    /**
     * Attaches both listeners and the wrapped load control, so the listener's onPrepared comes
     * from the load control, not from the event listener.
     */
    private fun createPlayer(): SimpleExoPlayer {
        // 新建一个播放器
        val context = GlobalContext.getContext()
        val builder = SimpleExoPlayer.Builder(context)
        val factory = AdaptiveTrackSelection.Factory()

        val exoPlayer = builder.setTrackSelector(DefaultTrackSelector(factory)).setLoadControl(loadControl).build()
        exoPlayer.addListener(playerListener)
        exoPlayer.addVideoListener(videoListener)

        return exoPlayer
    }

    private fun ensurePlayer() {
        if (player == null) {
            player = createPlayer()
        }
    }

    override fun getState(): Int {
        return bufferPercent;
    }

    override fun getPosition(): Int {
        return player?.currentPosition?.toInt() ?: 0
    }

    override fun getDuration(): Int {
        return player?.duration?.toInt() ?: 0
    }

    private var mediaSource: MediaSource? = null

    override fun pause() {
        ensurePlayer()
        player?.setPlayWhenReady(false)
    }

    override fun resume() {
        ensurePlayer()
        // Records where playback resumes, so an expired-URL error raised afterwards carries this
        // position.
        startPosition = getPosition()
        player?.setPlayWhenReady(true)
    }

    override fun release() {
        Logger.i("VideoPlayFlow", "exoplayer release")
        // The player is released before its listeners are removed. The reference is then cleared
        // so the next control call builds a fresh player, and startPosition goes back to 0.
        player?.release()
        player?.removeListener(playerListener)
        player?.removeVideoListener(videoListener)
        player?.videoComponent?.clearVideoSurface()
        player = null
        startPosition = 0
    }

    override fun stop() {
        ensurePlayer()
        // Re-prepares the last source from startPlay with prepare's default reset flags and sets
        // it playing; does nothing if startPlay never ran.
        mediaSource?.run {
            player?.prepare(this)
            player?.setPlayWhenReady(true)
        }
    }

    override fun setSurface(surface: Surface) {
        ensurePlayer()
        player?.setVideoSurface(surface)
    }

    private var startPosition = 0

    override fun startPlay(url: String, usePlayerModel: Boolean, startTime: Int) {
        ensurePlayer()
        val uri = Uri.parse(url)
        ensurePlayer()
        val upstreamFactory = CronetDataSourceFactory.createDataSource()
        // The cache path reads cached spans through FileDataSource and passes a null write sink,
        // so playback uses data already in the cache but adds none; FLAG_BLOCK_ON_CACHE makes a
        // read wait while another reader holds a span.
        val dataSourceFactory = if (cacheEnabled) {
            CacheDataSourceFactory(
                getSimpleCache(),
                upstreamFactory,
                FileDataSource.Factory(), null, CacheDataSource.FLAG_BLOCK_ON_CACHE, null)
        } else {
            upstreamFactory
        }
        val factory = DefaultExtractorsFactory()
        // With no retries the first load failure goes straight to onPlayerError, which is where
        // the expired-URL and network classification happens.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, factory).setLoadErrorHandlingPolicy(NoRetryLoadErrorPolicy())
        val mediaSource = mediaSourceFactory.createMediaSource(uri)
        this.startPosition = startTime;
        // Seeks before preparing, and resetPosition is false, so playback starts at startTime
        // milliseconds; startTime 5000 starts five seconds in.
        player?.seekTo(startTime.toLong())
        player?.prepare(mediaSource, false, false)
        this.mediaSource = mediaSource
        player?.setPlayWhenReady(true)
    }

    override fun seekTo(position: Int) {
        ensurePlayer()
        player?.seekTo(position.toLong())
    }

    private var cacheEnabled = true
    private val bandwidthMeter = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter()
    /**
     * Built once per instance and shared with each player createPlayer builds, so onPrepared
     * reaches this instance's listener.
     */
    private val loadControl = LoadControlWrapper(DefaultLoadControl(), listener)
    /**
     * Every instance holds the same Lazy, so the first getSimpleCache call in the process opens
     * the cache folder and later calls reuse it.
     */
    private val simpleCacheLazy = sharedSimpleCacheLazy

    fun getSimpleCache(): SimpleCache {
        return simpleCacheLazy.value;
    }

    /**
     * Returning 0 for every data type turns off load retries.
     */
    class NoRetryLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return 0;
        }
    }

    companion object CacheDirHelper {
        private val LOG_TAG2 = "ExoPlayerCallback"

        // One cache per folder for the whole process, shared by every player instance
        private val sharedSimpleCacheLazy = lazy {
            // Least recently used spans are evicted once the cache passes 50 * 1024 * 1024 =
            // 52,428,800 bytes; the database provider stores the cache index.
            SimpleCache(CacheDirHelper.cacheDir, LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L), ExoDatabaseProvider(GlobalContext.getContext()))
        }

        /**
         * Recomputed on each read: the exopreload folder under the app cache directory, created
         * when missing. Any exception from mkdirs is swallowed, so the returned folder may not
         * exist.
         */
        val cacheDir: File
            get() {
                val context: Context = GlobalContext.getContext()
                val exopreload = File(context.cacheDir.absolutePath + File.separator + "exopreload")
                if (!exopreload.exists()) {
                    try {
                        exopreload.mkdirs()
                    } catch (e: Exception) {
                    }
                }
                return exopreload
            }
    }

}
