/*
 * Wraps a TTVideoEngine behind IPlayer and adds audio-focus gating and media-center control
 * registration. Every setDataSource, setVideoModel and resetPlayer call goes through initPlayer,
 * which releases the current engine and builds a fresh one. initPlayer re-applies the stored
 * listener, surface and resolution, so these settings survive each rebuild. Getters fall back to
 * zero or stored values while no engine exists. setPlayListener and setSurface reach the engine
 * whether they are called before or after loading, and release tears down the engine, the audio
 * focus and, for type 1, the controller.
 */
package com.bytedance.auto.lite.player

import android.content.Context
import android.os.RemoteException
import android.view.Surface
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.component.AudioFocusHandler
import com.bytedance.auto.lite.player.component.PlayerEngineListener
import com.bytedance.auto.lite.player.component.VideoController
import com.bytedance.auto.lite.player.component.buildVideoModel
import com.bytedance.mediacenter.IAudioFocus
import com.bytedance.mediacenter.IMediaController
import com.bytedance.mediacenter.MediaCenter
import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine

/**
 * 视频播放器封装
 *
 * @param mediaType 媒体类型
 * @param mediaController 媒体中心的扩展控制器
 */
class VideoPlayer(
    private val context: Context,
    private val mediaType: Int,
    private val mediaController: IMediaController? = null,
    private val autoPlayInterceptor: () -> Boolean = { true }
) : IPlayer {
    companion object {
        const val TAG = "VideoPlayer"
    }

    // Kept outside the engine so initPlayer can attach it to each newly built engine; null means
    // no listener.
    private var playerEngineListener: PlayerEngineListener? = null
    private var videoEngine: TTVideoEngine? = null
    // Last requested resolution; it is applied to every new engine and returned by
    // currentResolution while no engine exists.
    private var resolution: Resolution = Resolution.High
    // Last surface given to setSurface, re-applied by initPlayer to each new engine.
    private var surface: Surface? = null
    private val defaultSpeed = 1.0f
    // Speed last accepted by setPlaybackSpeed; initPlayer resets it to defaultSpeed.
    private var playSpeed: Float = defaultSpeed

    private val audioHandler by lazy { AudioFocusHandler(this) }
    // Created on first access, and that first access also initializes the shared focus object with
    // this player's context, media type and handler. Both play and release touch it, so even
    // release can trigger that setup.
    val audioFocus: IAudioFocus by lazy {
        MediaCenter.getInstance().audioFocus.also {
            it.init(context, mediaType, audioHandler)
        }
    }

    // Built on first use; it forwards media-center commands to this player and carries the
    // optional external controller.
    private val videoController by lazy {
        VideoController(this, mediaType).apply {
            extendController = mediaController
            // 仅在后台且没有音频焦点时返回 true
            interceptor = {
                (AUtils.isAppForeground || !audioFocus.isAudioFocus()) && !AUtils.isAppForeground
            }
        }
    }

    override val bufferedProgress: Int
        get() {
            // Engine loaded progress times ten, e.g. 7 becomes 70; 0 without an engine.
            return (videoEngine?.loadedProgress ?: 0) * 10
        }

    override val currentPosition: Int
        get() {
            return videoEngine?.currentPlaybackTime ?: 0
        }

    override val currentResolution: Resolution
        get() {
            return videoEngine?.currentResolution ?: resolution
        }

    override val duration: Int
        get() {
            return videoEngine?.duration ?: 0
        }

    override val supportedResolutions: Array<Resolution>?
        get() {
            // Returns the engine's list up to and including the first ExtremelyHigh entry and
            // drops anything after it, e.g. [A, B, ExtremelyHigh, C] gives [A, B, ExtremelyHigh].
            // requireNoNulls throws if the kept part holds a null.
            val resolutionArray = videoEngine?.supportedResolutionTypes()
            if (resolutionArray != null) {
                for(i in 0..resolutionArray.size -1){
                    if(Resolution.ExtremelyHigh == resolutionArray[i]){
                        return resolutionArray.copyOf(i + 1).requireNoNulls()
                    }
                }
            }
            return resolutionArray?.requireNoNulls()
        }

    override val videoHeight: Int
        get() {
            return videoEngine?.videoHeight ?: 0
        }

    override val videoWidth: Int
        get() {
            return videoEngine?.videoWidth ?: 0
        }

    override val isAudioFocus: Boolean
        get() = audioFocus.isAudioFocus()

    // True only when the engine reports playback state 1; false while no engine exists.
    override val isPlaying: Boolean
        get() = videoEngine?.playbackState == 1

    private fun initPlayer() {
        LogUtils.d(TAG, "initPlayer()")
        // The previous engine is released before a new one replaces it, so each load starts from a
        // fresh engine.
        videoEngine?.release()
        //视频循环开关
        val options = mapOf("enable_looper" to true)
        val engine = TTVideoEngine(context, 0, options)
        //设置超时
        engine.setIntOption(
            12,
            context.resources.getInteger(R.integer.adaption_player_network_timeout)
        )
        // 播放器选项配置
        engine.setIntOption(7, 1)
        engine.setIntOption(471, 0)
        engine.setIntOption(509, 1)
        engine.setIntOption(402, 1)
        engine.setIntOption(20, 0)
        TTVideoEngine.setIntValue(106, 0);
        TTVideoEngine.setIntValue(105, 0);
        TTVideoEngine.setTTDNSServerHost("httpdns.example")
        TTVideoEngine.setStringValue(
            107,
            "httpdns.example"
        )
        // This also resets the stored speed to defaultSpeed, so a speed chosen before a reload
        // does not carry over.
        setPlaybackSpeed(defaultSpeed)
        engine.configResolution(resolution)
        // Listener, surface and resolution are re-applied here because they live only in this
        // class's fields, not in the new engine.
        playerEngineListener?.let { engine.setVideoEngineSimpleCallback(it) }
        surface?.let { engine.setSurface(it) }
        // From here on, every call on videoEngine reaches the new engine.
        videoEngine = engine
    }

    override fun pause() {
        LogUtils.d(TAG, "pause()")
        videoEngine?.pause()
    }

    override fun play() {
        LogUtils.d(
            TAG,
            "play() isAppForeground ${AUtils.isAppForeground} isAudioFocus ${audioFocus.isAudioFocus()}"
        )
        // 前台时需申请到音频焦点，后台时需已持有音频焦点
        if ((AUtils.isAppForeground && audioFocus.requestAudioFocus()) || (!AUtils.isAppForeground && audioFocus.isAudioFocus()))
            // If neither branch holds, the request is dropped silently and not retried.
            videoEngine?.play()
    }

    override fun release() {
        LogUtils.d(TAG, "release()")
        videoEngine?.release()
        videoEngine = null
        // Accessing audioFocus here creates and initializes it if it was never used before
        // release.
        audioFocus.release()
        // Only media type 1 detaches the controller callback and unregisters from MediaCenter.
        if (mediaType == 1) {
            videoController.setPlayerCallback(null)
            MediaCenter.getInstance().unregisterController(mediaType)
        }
    }

    override fun resetPlayer() {
        // Position and model are read before initPlayer releases the current engine; afterwards
        // they could no longer be read from it.
        val position = currentPosition
        val videoModel = videoEngine?.iVideoModel
        LogUtils.d(TAG, "resetPlayer(), position: $position, videoModel: $videoModel")
        initPlayer()
        videoEngine?.apply {
            setVideoModel(videoModel)
            // A start time is set only for positions above 0, so a reset at the very start plays
            // from the engine's default.
            if (position > 0) {
                setStartTime(position)
            }
            prepare()
        }
    }

    override fun seekTo(position: Int) {
        LogUtils.d(TAG, "seekTo: $position")
        // No completion callback is passed, so the outcome of the seek is not observed here.
        videoEngine?.seekTo(position, null)
    }

    override fun setDataSource(url: String?) {
        setDataSource(url, 0)
    }

    override fun setHeader(key: String, value: String) {
        LogUtils.d(TAG, "setHeader: $key = $value")
        // The header goes only to the current engine and is not stored. The next initPlayer call,
        // from setDataSource, setVideoModel or resetPlayer, builds an engine without it.
        videoEngine?.setCustomHeader(key, value)
    }

    override fun setPlayListener(callback: PlayerCallback?) {
        LogUtils.d(TAG, "videoPlayer setPlayListener: $callback")
        if (callback == null) {
            videoEngine?.setVideoEngineSimpleCallback(null)
            // 解绑控制
            videoController.setPlayerCallback(null)
            playerEngineListener = null
        } else {
            // The lambda decides whether the listener may start playback. A focus result of 2
            // schedules a delayed resume through audioHandler and yields false; only a result of 1
            // yields true.
            playerEngineListener = PlayerEngineListener(callback, autoPlayInterceptor) {
                val requestAudioFocusResult = audioFocus.requestAudioFocusResult()
                if (requestAudioFocusResult == 2) {
                    audioHandler.resumePlaybackDelay()
                }
                requestAudioFocusResult == 1
            }.also {
                // Attached now if an engine exists; otherwise initPlayer attaches the stored
                // listener later.
                videoEngine?.setVideoEngineSimpleCallback(it)
            }
            // 注册控制
            videoController.setPlayerCallback(callback)
            // Registration happens for every non-null callback, whatever the media type.
            MediaCenter.getInstance().registerController(videoController)
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        try {
            // The accepted range is (0, 2.0]. For example, 1.5 is applied, while 0 or 2.5 is
            // logged and ignored, leaving playSpeed unchanged.
            if (speed <= 0 || speed > 2.0f) {
                LogUtils.e(TAG, "wrong playback speed set: $speed")
            } else {
                playSpeed = speed
                // Pitch is set to the same value as the speed.
                videoEngine?.setPlaybackParams(
                    PlaybackParams().setSpeed(playSpeed).setPitch(playSpeed)
                )
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun setResolution(resolution: Resolution) {
        // Stored so engines built later by initPlayer use it too.
        this.resolution = resolution
        videoEngine?.configResolution(resolution)
    }

    override fun setStartTime(startTime: Int) {
        LogUtils.d(TAG, "setStartTime: $startTime")
        videoEngine?.setStartTime(startTime)
    }

    override fun setSurface(surface: Surface?) {
        // Stored even when null, so a later initPlayer skips attaching a surface.
        this.surface = surface
        LogUtils.d(TAG, "setSurface videoEngine: $videoEngine surface: $surface")
        videoEngine?.setSurface(surface)
    }

    override fun setVideoModel(videoModel: String?) {
        setVideoModel(videoModel, 0)
    }

    override fun stop() {
        LogUtils.d(TAG, "stop()")
        videoEngine?.stop()
    }

    override fun setDataSource(url: String?, position: Int) {
        LogUtils.d(TAG, "setDataSource: $url")
        // A null url does nothing: the existing engine is neither released nor replaced.
        url?.apply {
            // Each load builds a fresh engine through initPlayer before setting the source and
            // preparing.
            initPlayer()
            videoEngine?.apply {
                setDirectURL(url)
                if (position > 0) {
                    setStartTime(position)
                }
                prepare()
            }
        }
    }

    override fun setVideoModel(videoModel: String?, position: Int) {
        // A null model is ignored just like a null url. Otherwise buildVideoModel turns the string
        // into the engine's model before prepare is called.
        videoModel?.apply {
            LogUtils.d(TAG, "setVideoModel position:$position, data:$this")
            initPlayer()
            videoEngine?.apply {
                setVideoModel(buildVideoModel(videoModel))
                if (position > 0) {
                    setStartTime(position)
                }
                prepare()
            }
        }
    }

}
