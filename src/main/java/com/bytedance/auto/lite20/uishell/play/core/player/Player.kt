/*
 * Adapts a VideoPlayer-backed IPlayer to the IMediaPlayer interface, turning engine callbacks into
 * LiveData that the UI observes. Control calls such as playMedia, seekTo and setResolution go
 * straight to the engine. State comes back through playerCallback, which records each PlayerState
 * and fans it out to per-event streams. Entering PlaybackStatus.PLAYING starts a coroutine on the
 * supplied scope that polls position and buffered progress, and any other status cancels it. Two
 * fields carry state between calls and callbacks: stoppedMediaId is set by playMedia and reported
 * on STOP, and switchResolutionPending is set by setResolution and cleared at the next PREPARED.
 */
package com.bytedance.auto.lite20.uishell.play.core.player

import android.content.Context
import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.player.IPlayer
import com.bytedance.auto.lite.player.PlayerCallback
import com.bytedance.auto.lite.player.PlayerState
import com.bytedance.auto.lite.player.VideoPlayer
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.canPlayByVideoModel
import com.bytedance.auto.lite20.uishell.data.realDurationFIM
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.mediacenter.IMediaController
import com.ss.ttvideoengine.Resolution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.max

/**
 * positionUpdateInterval is the polling period in milliseconds; controller and autoPlayInterceptor
 * are passed unchanged into the VideoPlayer constructor.
 */
class Player(
    context: Context,
    private val coroutineScope: CoroutineScope,
    private val positionUpdateInterval: Long = 1000,
    controller: IMediaController? = null,
    autoPlayInterceptor: () -> Boolean = { true }
) : IMediaPlayer {

    // Declared before the player so that it is initialized when registered as listener
    private val playerCallback = object : PlayerCallback {
        override fun onConnected() {
        }

        // Error codes are posted, so observers receive them on the main thread even if the engine
        // calls back from another thread.
        override fun onError(errorCode: Int) {
            _error.postValue(errorCode)
        }

        // Every state is first posted to playerState, then the branches below update the
        // event-specific streams; PREPARED and COMPLETION assign values directly, which LiveData
        // accepts only on the main thread.
        override fun onStateChanged(state: PlayerState) {
            LogUtils.d(TAG, "onStateChanged: $state")

            _playerState.postValue(state)

            when (state) {
                PlayerState.PREPARED -> {
                    LogUtils.d(TAG, "onMediaPrepared")

                    // These locals only feed the log line; the LiveData below read the engine
                    // again through currentPosition, durationValue and playSpeed.
                    val durationValue = player.duration
                    val speed = playSpeed
                    val currentResolution = player.currentResolution
                    val supportResolutions = player.supportedResolutions

                    LogUtils.d(TAG, "Media desc:\nduration: $durationValue\nspeed: $speed\ncurrentResolution: ${currentResolution}\nsupportResolutions: $supportResolutions")

                    _position.value = currentPosition
                    _duration.value = this@Player.durationValue
                    _currentPlaySpeed.value = playSpeed

                    supportResolutions?.let {
                        _supportResolutions.value = it
                    }
                    currentResolution?.let {
                        _currentResolution.value = it
                    }

                    _prepared.value = Unit

                    // The flag is set by setResolution, so the PREPARED that follows a resolution
                    // switch shows the finish toast once, and later PREPARED events stay silent.
                    if (switchResolutionPending) {
                        switchResolutionPending = false
                        ToastUtils.show(R.string.uishell_switch_resolution_finish, context)
                    }
                }
                PlayerState.START_RENDER -> _firstRender.postValue(Unit)
                // PLAY and PAUSE are paired with the media current at callback time; the
                // playbackStatus observer further down reacts to these values to start or stop
                // polling.
                PlayerState.PLAY -> {
                    _playbackStatus.postValue(PlaybackStatus.PLAYING to playingMedia)
                }
                PlayerState.PAUSE -> {
                    _playbackStatus.postValue(PlaybackStatus.PAUSED to playingMedia)
                }
                // Reports the itemId captured by the latest playMedia call, which is the media
                // that was playing before it, or an empty string if none was.
                PlayerState.STOP -> {
                    _stopped.postValue(stoppedMediaId)
                }
                PlayerState.LOADING -> {
                    _loading.postValue(Unit)
                }
                PlayerState.LOAD_DONE -> {
                    _loadingDone.postValue(Unit)
                }
                // Cancels polling, then pins the position to the media's realDurationFIM, falling
                // back to the duration from PlayCore.player when no media is set.
                PlayerState.COMPLETION -> {
                    updateJob?.cancel()
                    _position.value = playingMedia?.let {
                        it.realDurationFIM
                    } ?: PlayCore.player.durationValue
                    _completion.value = Unit
                }
                else -> {}
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            _videoSize.postValue(width to height)
        }
    }

    private val player: IPlayer = VideoPlayer(context, 0, controller, autoPlayInterceptor).apply {
        setPlayListener(playerCallback)
    }

    // Cold flow: each launchIn starts a fresh loop that emits once immediately and then every
    // positionUpdateInterval ms until its job is cancelled; with the default 1000, ticks land at
    // 0, 1000, 2000 ms and so on.
    private val updater: Flow<Unit> = flow {
        emit(Unit)
        while (true) {
            delay(positionUpdateInterval)
            emit(Unit)
        }
    }.onEach {
        // Ticks are skipped while the engine is not playing, so the last published position stays
        // in place.
        if (!isPlaying) {
            return@onEach
        }

        // Engine readings are clamped at zero, so a negative value such as -1 is published as 0.
        _bufferedProgress.postValue(
            max(player.bufferedProgress, 0)
        )
        _position.postValue(
            max(player.currentPosition, 0)
        )
    }

    private val _prepared = MutableLiveData<Unit>()
    // Each event stream is its backing LiveData wrapped by unSticky, which exposes the value
    // paired with a Boolean.
    override val prepared: LiveData<Pair<Unit, Boolean>> = _prepared.unSticky()

    // True from setResolution until the next PREPARED callback.
    private var switchResolutionPending = false
    private val _firstRender = MutableLiveData<Unit>()
    override val render: LiveData<Pair<Unit, Boolean>> = _firstRender.unSticky()

    private val _loading = MutableLiveData<Unit>()
    override val loading: LiveData<Pair<Unit, Boolean>> = _loading.unSticky()

    private val _loadingDone = MutableLiveData<Unit>()
    override val loadingDone: LiveData<Pair<Unit, Boolean>> = _loadingDone.unSticky()

    private val _completion = MutableLiveData<Unit>()
    override val completion: LiveData<Pair<Unit, Boolean>> = _completion.unSticky()

    private val _stopped = MutableLiveData<String>()
    override val stopped: LiveData<Pair<String, Boolean>> = _stopped.unSticky()

    private val _error = MutableLiveData<Int>()
    override val error: LiveData<Pair<Int, Boolean>> = _error.unSticky()

    private val _playingMediaLiveData = MutableLiveData<FeedItemModel?>()
    override val playingMediaLiveData: LiveData<FeedItemModel?> = _playingMediaLiveData

    private val _videoSize = MutableLiveData<Pair<Int, Int>>()
    override val videoSize: LiveData<Pair<Int, Int>>
        get() = _videoSize

    private val _playbackStatus = MutableLiveData<Pair<PlaybackStatus, FeedItemModel?>>()
    override val playbackStatusWithMedia: LiveData<Pair<PlaybackStatus, FeedItemModel?>> get() = _playbackStatus
    // Derived from playbackStatusWithMedia by dropping the media; observeForever keeps this
    // mapping and the polling control inside it active without a lifecycle owner.
    override val playbackStatus: LiveData<PlaybackStatus> = _playbackStatus.map { it.first }.also {
        it.observeForever {
            LogUtils.d(TAG, "onPlaybackStatusChanged: ${it}")
            if (it == PlaybackStatus.PLAYING) {
                // 不止更新一个数据，启动一个定时任务定时获取 position 和 bufferProgress 等数据[positionUpdateInterval]
                // 为每隔[positionUpdateInterval]毫秒
                updateJob?.cancel()
                // The previous job is cancelled before launching, so two consecutive PLAYING
                // values still leave a single polling loop.
                updateJob = updater.launchIn(coroutineScope)
            } else {
                updateJob?.cancel()
            }
        }
    }

    private val _playerState = MutableLiveData<PlayerState>()
    override val playerState: LiveData<PlayerState> = _playerState
    override val playingMedia: FeedItemModel?
        get() = _playingMediaLiveData.value

    // Starts at 0, is reset to 0 by playMedia when the media changes, and is filled again on
    // PREPARED.
    private val _duration = MutableLiveData(0)
    override val duration: LiveData<Int> = _duration

    /**
     * 会在 [PlayerState.PREPARED] 状态设置播放时长，在 [PlayerState.PLAY] 状态开始和停止更新（定时任务）
     */
    override val durationValue: Int
        get() = player.duration

    private val _bufferedProgress = MutableLiveData(0)
    override val bufferedProgress: LiveData<Int> = _bufferedProgress
    // The Value properties read the engine on each access, while their LiveData counterparts hold
    // the last published snapshot.
    override val bufferedProgressValue: Int
        get() = player.bufferedProgress

    private val _position = MutableLiveData(0)
    override val position: LiveData<Int> = _position
    override val currentPosition: Int
        get() = player.currentPosition

    // Filled only on PREPARED and only when the engine returns a non-null array; a null reading
    // leaves the previous list in place.
    private val _supportResolutions = MutableLiveData<Array<Resolution>>()
    override val supportResolutions: MutableLiveData<Array<Resolution>> = _supportResolutions
    override val supportedResolutions: Array<Resolution>?
        get() {
            val value = player.supportedResolutions
            LogUtils.d(TAG, "getSupportedResolutions(): $value")

            return value
        }

    private val _currentResolution = MutableLiveData<Resolution>()
    override val currentResolution: MutableLiveData<Resolution> = _currentResolution
    override val currentResolutionValue: Resolution?
        get() {
            val value = player.currentResolution
            LogUtils.d(TAG, "getCurrentResolution(): $value")

            return value
        }

    private val _currentPlaySpeed = MutableLiveData<Float>()
    override val currentPlaySpeed: MutableLiveData<Float> = _currentPlaySpeed
    // lite.player.IPlayer has no speed getter yet: the speed last handed to the engine
    private var engineSpeed = 1f
    // Returns the speed last passed to setPlaybackSpeed, 1 before the first call; after
    // setPlaybackSpeed(1.5f) it reads 1.5 until the next call.
    override val playSpeed: Float
        get() {
            val value = engineSpeed
            LogUtils.d(TAG, "getPlaySpeed(): $value")

            return value
        }

    private var updateJob: Job? = null;

    // Stays empty until playMedia runs while another media is already set.
    private var stoppedMediaId = ""

    override fun isAudioFocus(): Boolean = player.isAudioFocus

    override val isPlaying: Boolean
        get() = player.isPlaying


    override fun pause() {
        LogUtils.d(TAG, "pause()")

        player.pause()
    }

    override fun play() {
        LogUtils.d(TAG, "play()")

        player.play()
    }

    // key is a video model when the media passes canPlayByVideoModel, otherwise a URL; start is
    // handed to the engine as the start position.
    override fun playMedia(media: FeedItemModel, key: String, start: Int) {
        LogUtils.d(TAG, "playMedia(), media: $media, start: $start")

        // Compared with equals, so replaying the same media keeps the current position and
        // duration on screen until the next PREPARED; the direct assignments need the main thread.
        if (playingMedia != media) {
            LogUtils.d(TAG, "player playMedia reset progress")
            // 设置初始的进度和时长
            _position.value = 0
            _duration.value = 0
        }

        // Read before the new media is posted; postValue applies asynchronously, so playingMedia
        // may still return the previous media for a short time after this method returns.
        stoppedMediaId = playingMedia?.itemId ?: ""
        _playingMediaLiveData.postValue(media)
        if (media.canPlayByVideoModel()) {
            LogUtils.d(TAG, "setVideoModel()\nvideoModel: $key")
            player.setVideoModel(key, start)
        } else {
            LogUtils.d(TAG, "setDataSource()\nurl: $key")
            player.setDataSource(key, start)
        }
    }

    override fun release() {
        LogUtils.d(TAG, "release()")

        // The play history is reported through PlayCore before the engine is released.
        PlayCore.reportMediaPlayHistory()
        player.release()
    }

    override fun seekTo(position: Int) {
        // 负数进度按 0 处理
        val newPosition = max(position, 0)
        // For example, seekTo(-500) logs -500 and seeks to 0, while non-negative positions pass
        // unchanged.
        LogUtils.d(TAG, "seekTo(), position: $position, safePosition: $newPosition")

        player.seekTo(newPosition)
    }

    override fun setPlaybackSpeed(speed: Float) {
        LogUtils.d(TAG, "setPlaybackSpeed(): $speed")

        player.setPlaybackSpeed(speed)
        // Recorded after the engine call so that playSpeed and the posted value both reflect the
        // requested speed.
        engineSpeed = speed
        _currentPlaySpeed.postValue(speed)
    }

    override fun setResolution(resolution: Resolution) {
        LogUtils.d(TAG, "setResolution(): $resolution")

        // The resolution is published at once, ahead of the engine's next PREPARED; the flag set
        // below makes that PREPARED show the finish toast.
        player.setResolution(resolution)
        _currentResolution.postValue(resolution)
        switchResolutionPending = true
    }

    override fun setSurface(surface: Surface?) {
        LogUtils.d(TAG, "setSurface: $surface")

        player.setSurface(surface)
    }

    override fun stop() {
        LogUtils.d(TAG, "stop()")

        player.stop()
    }

    companion object {
        private const val TAG = "Player_"
    }
}
