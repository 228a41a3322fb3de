/*
 * Keeps one player, one media list and one feeder state in a single object and drives playback
 * from list selection. A change of the current media triggers a coroutine that works out the start
 * position and the play key (taken from an LRU cache or parsed), then posts a PlayInfo whose
 * observer starts the player, seeks, or releases it. Player status, completion and position flow
 * back into history reporting, MediaCenter state, the saved list position and auto-advance. Errors
 * from the player, failed PlayInfo results and successful playback are merged into one error
 * stream. A MediaCenter driving-limit listener pauses video while the limit is on and resumes it
 * afterwards.
 */
package com.bytedance.auto.lite20.uishell.play.core

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.applog.MediaEvents
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.canPlayByVideoModel
import com.bytedance.auto.lite20.uishell.data.ensureStartPosition
import com.bytedance.auto.lite20.uishell.data.historyDurationMs
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.data.isPlayComplete
import com.bytedance.auto.lite20.uishell.data.isVideo
import com.bytedance.auto.lite20.uishell.play.MediaChangeStrategy
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.medialist.IMediaListMgr
import com.bytedance.auto.lite20.uishell.play.core.medialist.MediaListMgr
import com.bytedance.auto.lite20.uishell.play.core.player.IMediaPlayer
import com.bytedance.auto.lite20.uishell.play.core.player.Player
import com.bytedance.auto.lite20.uishell.play.core.player.isPlayingVideo
import com.bytedance.auto.lite20.uishell.play.feeder.FeederState
import com.bytedance.auto.lite20.uishell.play.feeder.IFeederState
import com.bytedance.auto.lite20.uishell.play.history.PlayHistoryReporter
import com.bytedance.auto.lite20.uishell.play.player.parse.MediaParseRepo
import com.bytedance.auto.lite20.uishell.play.scene.IPlaySceneMgr
import com.bytedance.auto.lite20.uishell.play.scene.PlaySceneMgr
import com.bytedance.mediacenter.IMediaController
import com.bytedance.mediacenter.MediaCenter
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 播放核心类
 */
object PlayCore {

    private const val TAG = "PlayCore"
    private const val MAX_PLAY_KEY_CACHE_SIZE = 10

    /**
     * The scope has no dispatcher, so every launch here without an explicit one runs on
     * Dispatchers.Default; that is why results are handed back with postValue rather than
     * setValue.
     */
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Handed to the Player for media-key control: play and pause act on the player directly, while
     * next and previous are moved onto the main thread before the list is changed.
     */
    private val mediaCenterCallback = object : IMediaController {
        override fun getType(): Int {
            return 0
        }

        override fun play() {
            player.play()
        }

        override fun pause() {
            player.pause()
        }

        // The media keys call in from the key handler's thread; the lists are moved on the main thread, as the
        // media widget does.
        override fun next() {
            coroutineScope.launch(Dispatchers.Main) { PlayCore.next() }
        }

        override fun previous() {
            coroutineScope.launch(Dispatchers.Main) { prev() }
        }
    }
    /**
     * Written only by the MediaCenter driving-limit listener in init and read by the play
     * interceptor below.
     */
    internal var isOnDrivingLimit: Boolean = false
        set(value) {
            field = value
        }
    /**
     * Set when the limit arrives while video is playing, cleared by any status other than PAUSED
     * in handlePlayStatusChanged, and checked when the limit lifts to decide whether to call play
     * again.
     */
    private var isPauseByLimit: Boolean = false

    // 行车限制中且当前为视频时拦截播放
    internal val drivingLimitPlayInterceptor = {
        var isInterceptPlayOnDriving = isOnDrivingLimit && playInfoLiveData.value?.media?.isVideo() == true
        drivingLimitLiveDataMutable.postValue(isInterceptPlayOnDriving)
        !isInterceptPlayOnDriving
    }

    /**
     * The last argument decides whether a prepared media starts on its own: audio always does,
     * while other media need the driving-limit check to pass and the scene manager to allow
     * autoplay.
     */
    private val playerImpl = Player(
            AUtils.application,
            coroutineScope,
            1000L,
            mediaCenterCallback
    ) {
        // Because of short-circuiting, the interceptor, which also posts to drivingLimitLiveData,
        // is only invoked for non-audio media.
        mediaListMgr.media?.getMediaType() == MediaType.AUDIO ||
                (drivingLimitPlayInterceptor.invoke() && playSceneMgr.videoAutoPlayOnPrepare)
    }

    internal val player: IMediaPlayer = playerImpl

    private val mediaListMgrImpl = MediaListMgr()
    internal val mediaListMgr: IMediaListMgr
        get() = mediaListMgrImpl

    internal val feederState: IFeederState = FeederState()

    /**
     * The scene manager shares the same list manager and player, so its autoplay flag reflects the
     * state used here.
     */
    internal val playSceneMgr: IPlaySceneMgr = PlaySceneMgr(mediaListMgr, player)

    /**
     * Bound to the player at creation so play and over reports follow the player's own events.
     */
    private val reporter = PlayReporter(coroutineScope, mediaListMgr).apply {
        bindPlayer(player)
    }

    // 缓存最近10个mediaId对应的播放Key
    internal val mapMediaId2PlayKey: MutableMap<String, String> = Collections.synchronizedMap(object : LinkedHashMap<String, String>(11, 1f, true) {
        // The map is access-ordered (third constructor argument true), so reads also refresh an
        // entry; when a put makes the size 11, the least recently used id is dropped, keeping at
        // most 10 keys. It is synchronized because obtainPlayInfo and the preload both write from
        // background coroutines.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > MAX_PLAY_KEY_CACHE_SIZE
        }
    })

    internal val playInfoLiveDataMutable = MutableLiveData<PlayInfo>()
    internal val playInfoLiveData = playInfoLiveDataMutable as LiveData<PlayInfo>

    /**
     * 播放错误事件，如果单集切换失败，或者播放失败。
     * 发出的事件是Boolean + Int，Boolean 表示是否发生错误，Int 表示错误码
     */
    private val errorLiveDataMutable = MediatorLiveData<Pair<Boolean, Int>>().apply {
        // Each pair from the player carries the code first and the error flag second; only pairs
        // flagged as errors are forwarded, with the order swapped to (true, code).
        addSource(player.error) {
            if (it.second) {
                postValue(Pair(true, it.first))
            }
        }

        // A successful PlayInfo clears the error state; a failed one reports Int.MAX_VALUE so it
        // can be told apart from player codes.
        addSource(playInfoLiveData) {
            if (it.success) {
                postValue(Pair(false, 0))
            } else {
                // 自定义错误码
                postValue(Pair(true, Int.MAX_VALUE))
            }
        }

        // Any other status leaves the last posted error unchanged.
        addSource(player.playbackStatus) {
            if (it == PlaybackStatus.PLAYING) {
                // 播放成功时，返回无错误事件。
                postValue(Pair(false, 0))
            }
        }
    }
    val errorLiveData: LiveData<Pair<Boolean, Int>> = errorLiveDataMutable

    /**
     * Only forwards the code of posted errors; (false, 0) clear events are filtered out.
     */
    val errorEvent: LiveData<Pair<Int, Boolean>> = MediatorLiveData<Int>().apply {
        addSource(errorLiveData) {
            if (it.first) {
                postValue(it.second)
            }
        }
    }.unSticky()

    private val listCompletionLiveDataMutable = MutableLiveData<Unit>()
    /**
     * Posted by handleMediaPlayCompletion when the media that finished was the last in the list.
     */
    val listCompletion: LiveData<Pair<Unit, Boolean>> = listCompletionLiveDataMutable.unSticky()

    private val drivingLimitLiveDataMutable = MutableLiveData<Boolean>()
    val drivingLimitLiveData: LiveData<Pair<Boolean, Boolean>> = drivingLimitLiveDataMutable.unSticky()

    val feederScrollStateLiveData: LiveData<Int> = feederState.feederScrollStateLiveData

    init {
        // A newly selected list moves the feeder target to that list's current index.
        mediaListMgrImpl.mediaListLiveData.observeForever {
            LogUtils.d(TAG, "MediaListSelected\nid: ${it.repo.repoId}\nindex: ${it.index}")
            feederState.feederTargetIndex = mediaListMgr.index
        }

        mediaListMgr.indexLiveData.observeForever {
            // 当前选择的index变化时，更新feeder目标index。
            feederState.feederTargetIndex = mediaListMgr.index
        }

        // 当前媒体变化时，如果播放器未在播放或播放的不是该媒体，则播放
        mediaListMgr.mediaLiveData.observeForever {
            // Re-selecting the media that is already playing does nothing; a paused or different
            // media starts the full fetch in performPlaySelectedMedia.
            if (!player.isPlaying || player.playingMedia != it) {
                // 触发播放
                performPlaySelectedMedia(it)
            }
        }

        playInfoLiveData.observeForever {
            handlePlayInfo(it)
        }

        errorLiveData.observeForever {
            handleError(it.first, it.second)
        }

        player.playbackStatus.observeForever {
            handlePlayStatusChanged(it)
        }

        player.playbackStatusWithMedia.observeForever { (status, media) ->
            // 监听Player的播放状态，同步到MediaCenter
            if (media != null) {
                // PLAYING maps to 101 and every other status maps to 102, sent to the video or
                // audio channel depending on the media type.
                val playbackState = if (status == PlaybackStatus.PLAYING) 101 else 102

                if (media.isVideo()) {
                    MediaCenter.getInstance().updateVideoPlaybackState(playbackState)
                } else {
                    MediaCenter.getInstance().updateAudioPlaybackState(playbackState)
                }
            }
        }

        player.completion.observeUnSticky {
            // 播放结束
            LogUtils.d(TAG, "player completion")
            // History is reported before advancing, so the finished media is recorded with its
            // last saved position.
            handleMediaPlayCompletion()
        }

        player.position.observeForever {
            // This saved position is the default start for performPlaySelectedMedia and the value
            // sent by reportMediaPlayHistory.
            mediaListMgr.saveMediaPlayPosition(it)
        }

        MediaEvents.init()

        // The pause triggered here produces PAUSED, which leaves isPauseByLimit set; if the user
        // starts playback some other way, the resulting status clears it, so lifting the limit
        // will not call play again.
        MediaCenter.getInstance().setMixedDrivingLimitListener { isLimit ->
            isOnDrivingLimit = isLimit
            if (isLimit) {
                val isOnVideo = player.isPlayingVideo()
                drivingLimitLiveDataMutable.postValue(isOnVideo)
                if (isOnVideo) {
                    isPauseByLimit = true
                    if (player.isPlaying) {
                        player.pause()
                    }
                }
            } else {
                LogUtils.i(TAG, "mixedDrivingLimitListener isPauseByLimit: $isPauseByLimit")
                if (isPauseByLimit) {
                    player.play()
                }
                drivingLimitLiveDataMutable.postValue(false)
            }
        }
    }

    private fun handleError(isError: Boolean, code: Int) {
        LogUtils.d(TAG, "IsOnError: $isError, code: $code")

        // A forced request makes obtainPlayInfo skip the cached play key and parse a fresh one for
        // the current media.
        if (code == 9999) {
            // 错误码9999时强制重新请求播放数据
            mediaListMgr.media?.let {
                performPlaySelectedMedia(it, forceRequest = true)
            }
        }
    }

    /**
     * With the audio-only strategy, a video list has its player released; every other strategy
     * leaves the player untouched.
     */
    private fun handleMediaChangeStrategyUpdate(strategy: MediaChangeStrategy) {
        when (strategy) {
            MediaChangeStrategy.CHANGE_ON_AUDIO_ONLY -> {
                // 策略为仅音频切换时，当前为视频列表则释放播放器
                if (mediaListMgr.repo.getMediaType() == MediaType.VIDEO) {
                    player.release()
                }
            }
            else -> {}
        }
    }

    /**
     * 分单集自动播放：单集播放完成，自动播放下一集或通知列表播放完成。
     */
    private fun handleMediaPlayCompletion() {
        reportMediaPlayHistory()
        // At the end of the list listeners are notified instead of wrapping around; otherwise
        // next() may still go past the loaded items when the repo has more.
        if (mediaListMgr.isPlayingLastMedia) {
            listCompletionLiveDataMutable.postValue(Unit)
        } else {
            next()
        }
    }

    private fun handlePlayInfo(playInfo: PlayInfo) {
        if (playInfo.success) {
            val media = playInfo.media
            // Example: start 5000 while the player is at 3500 gives a difference of 1500, above
            // 1000, so the player seeks to 5000; a difference of 800 is left alone, and nothing
            // happens if the player is paused.
            if (media.getMediaType() == MediaType.AUDIO &&
                    media == player.playingMedia) {
                // 仍然为同一个音频Media时无需重新播放，仅在进度偏差较大时校正进度
                if (player.isPlaying && abs(playInfo.start - player.currentPosition) > 1000) {
                    // 由于是更新同一个Media的播放数据，因此只需要更新进度即可。
                    player.seekTo(playInfo.start)
                    player.play()
                }
            } else {
                // The current play report is closed before the new media starts, then a new play
                // report is opened with the PlayInfo index.
                reporter.reportOver(false)
                player.playMedia(playInfo.media, playInfo.key, playInfo.start)

                reporter.reportPlay(
                        playInfo.media.itemId,
                        playInfo.media.source,
                        playInfo.media.mediaType,
                        playInfo.index
                )
            }

            // Runs after every successful PlayInfo, so the key for the following item is usually
            // cached before next() is called.
            preloadPlayKeyForNextMedia()
        } else {
            // The same failed PlayInfo also reaches errorLiveData as Int.MAX_VALUE through the
            // mediator.
            player.release()
        }
    }

    /**
     * A pause records history; any other status clears the driving-limit pause flag.
     */
    private fun handlePlayStatusChanged(status: PlaybackStatus) {
        when (status) {
            PlaybackStatus.PAUSED -> {
                reportMediaPlayHistory()
            }
            else -> {
                isPauseByLimit = false
            }
        }
    }

    /**
     * 标记下一次播放不是自动切换，并更新上报信息。
     */
    fun markNextPlayNotAuto(reportInfo: Map<String, Any?>) {
        reporter.markNextPlayNotAutoAndUpdateReportInfo(reportInfo)
    }

    /**
     * 播放列表中当前播放媒体的下一个媒体。
     */
    fun next() {
        // Example: with 5 items and index 4, the target index 5 is only selected if the repo
        // reports more data; otherwise the call logs and returns.
        val index = mediaListMgr.index + 1
        if (index > mediaListMgr.playList.size - 1 && !mediaListMgr.repo.hasMore()) {
            LogUtils.i(TAG, "Cannot next, index: $index, total: ${mediaListMgr.playList.size - 1}")
            return
        }

        selectMediaByIndex(index)
    }

    /**
     * 按照指定范围内的（feeder）选择位置直接进行资源播放
     */
    fun playMediaBySelectIndex(selectIndex: Int) {
        LogUtils.d(TAG, "playMediaBySelectIndex(): $selectIndex")
        // Reported before switching so the outgoing media is saved with its own position.
        reportMediaPlayHistory()
        mediaListMgr.selectMediaByIndex(selectIndex)
    }

    /**
     * 播放列表中当前播放媒体的上一个媒体。
     */
    fun prev() {
        // Stops at index 0; the list never wraps to the end.
        val index = mediaListMgr.index - 1
        if (index >= 0) {
            selectMediaByIndex(index)
        } else {
            LogUtils.i(TAG, "Cannot prev, index: $index")
        }
    }

    fun replay() {
        LogUtils.d(TAG, "replay()")
        // Does nothing when no media is loaded; otherwise it closes the current report, restarts
        // from 0 and reports a new, non-automatic play at the current index.
        player.playingMedia?.let {
            reporter.reportOver(false)
            player.seekTo(0)
            player.play()

            reporter.markNextPlayNotAutoAndUpdateReportInfo(emptyMap())
            reporter.reportPlay(
                    it.itemId,
                    it.source,
                    it.mediaType,
                    mediaListMgr.index
            )
        }
    }

    /**
     * 上报当前播放媒体的播放历史
     */
    fun reportMediaPlayHistory() {
        // Returns without reporting when there is no playing media, the user is not logged in,
        // traceless mode is on, the source is motor or douyin, or an audio item has no collection
        // id.
        val mediaModel = player.playingMedia ?: return

        // 未登录不上报
        if (!GlobalData.isLogin()) {
            return
        }

        // 无痕模式不上报
        if (Preference.isTracelessReadEnabled) {
            return
        }

        if (mediaModel.source == "motor" || mediaModel.source == "douyin") {
            return
        }

        // 音频内容但没有合集ID时不上报
        if (mediaModel.getMediaType() == MediaType.AUDIO && TextUtils.isEmpty(mediaModel.collectionId)) {
            return
        }

        // Only an already non-empty historyDuration is overwritten with the latest saved position.
        mediaModel.extra?.let {
            if (!TextUtils.isEmpty(it.historyDuration)) {
                it.historyDuration = mediaListMgr.playPosition.toString()
            }
        }

        PlayHistoryReporter.reportMediaPlayHistory(mediaModel, mediaListMgr.playPosition, coroutineScope)
    }

    /**
     * 恢复播放当前媒体
     */
    fun resumePlayCurrentMedia(): Unit? {
        // Returns null when the list has no current media, so callers can tell whether a play was
        // requested.
        return mediaListMgr.media?.let {
            LogUtils.d(TAG, "resumePlayCurrentMedia(), currentMedia: $it")
            performPlaySelectedMedia(it)
        }
    }

    /**
     * 选中某个index位置的播放媒体。feeder播放中时仅更新feeder目标位置。
     */
    fun selectMediaByIndex(index: Int) {
        LogUtils.d(TAG) { "selectMediaByIndex(): $index" }
        // While the feeder drives playback, only the target index moves and the list selection is
        // left to the feeder.
        if (feederState.isPlayingByFeeder) {
            // 当前正在滑动播放
            feederState.feederTargetIndex = index
        } else {
            mediaListMgr.selectMediaByIndex(index)
        }
    }

    /**
     * 基于MediaListMgr当前数据，通知播放逻辑，进行媒体播放。支持强制重新请求
     */
    private fun performPlaySelectedMedia(
            media: FeedItemModel,
            index: Int = mediaListMgr.index,
            position: Int = mediaListMgr.playPosition,
            forceRequest: Boolean = false
    ) {
        LogUtils.d(TAG, "performPlaySelectedMedia()\nmedia: $media\nindex: $index\nposition: $position")

        // The result is dropped if the user switched media while the key was being fetched, so a
        // stale PlayInfo never replaces the current one.
        coroutineScope.launch {

            obtainPlayInfo(media, index, position, forceRequest)
                    .takeIf {
                        it.media.itemId == mediaListMgr.media?.itemId
                    }
                    ?.let { playInfoLiveDataMutable.postValue(it) }
        }
    }

    /**
     * 获取指定媒体的播放数据
     */
    private suspend fun obtainPlayInfo(
            model: FeedItemModel,
            index: Int,
            position: Int = -1,
            retryEnable: Boolean
    ): PlayInfo {
        // 1. 确定播放断点。当前播放位置 > 历史播放位置 > 0
        var startPosition = position.takeIf { it > 0 } ?: model.takeIf {
            // Start position order: a positive passed position, otherwise the history position
            // when the item is not complete and that value is positive, corrected by
            // ensureStartPosition, otherwise 0. Example: position -1 with history 30000 on an
            // unfinished item gives ensureStartPosition(30000).
            !it.isPlayComplete
        }?.let {
            // 获取历史轨道时间
            it.extra?.historyDurationMs
        }?.takeIf { it > 0L }?.let {
            // 校正起播位置
            model.ensureStartPosition(it.toInt())
        } ?: 0
        LogUtils.d(TAG, "obtainPlayInfo startPosition $startPosition position $position")

        // 非VideoModel类，直接返回数据
        if (!model.canPlayByVideoModel()) {
            // Items that cannot be played by VideoModel use playUrl as the key and never touch the
            // cache or the parser.
            return PlayInfo(true, model, model.playUrl, index, startPosition)
        }

        // 2. 确定播放Key
        return try {
            // A retry always bypasses the cache; the key in use is written back either way, which
            // also refreshes its LRU order.
            val key = if (!retryEnable) mapMediaId2PlayKey[model.itemId] else null // 命中缓存，直接播放

            // 未命中缓存，解析获取
            val playKey = key ?: MediaParseRepo.parsePlayKey(model)

            mapMediaId2PlayKey[model.itemId] = playKey

            PlayInfo(true, model, playKey, index, startPosition)
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Obtain VideoModel error\nid: ${model.itemId}\nerror: $e")
            // Any parse failure becomes an unsuccessful PlayInfo with an empty key, which leads to
            // a player release and an Int.MAX_VALUE error.
            PlayInfo(false, model, "", index, startPosition)
        }
    }

    /**
     * 如果下一个Media为VideoModel类型，则提前获取PlayKey并预加载封面。
     */
    private fun preloadPlayKeyForNextMedia() {
        // getOrNull yields null at the end of the loaded list, so nothing is preloaded for the
        // last item.
        val nextModel = mediaListMgr.playList.getOrNull(mediaListMgr.index + 1)

        nextModel?.let { model ->
            if (model.canPlayByVideoModel() && !mapMediaId2PlayKey.containsKey(model.itemId)) {
                coroutineScope.launch {
                    try {
                        mapMediaId2PlayKey[model.itemId] = MediaParseRepo.parsePlayKey(model)
                    } catch (e: Throwable) {
                        // 预加载失败时忽略
                    }
                }

                // The cover preload starts at once and does not wait for the key parse or depend
                // on its result.
                Glide.with(AUtils.application).load(model.coverUrl).preload()
            }
        }
    }
}
