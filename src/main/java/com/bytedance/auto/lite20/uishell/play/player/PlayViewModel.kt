/*
 * Exposes the shared playback state held by PlayCore's media list manager and player to the UI as
 * LiveData, and forwards playback commands back to them. Most properties lazily wrap a PlayCore
 * source, so nothing is read from PlayCore until a property is first touched. Position and
 * progress are derived from the player's position stream through a mediator that stops following
 * the player while the user drags the seek bar. The seek bar listener sets that drag flag on touch
 * start, writes dragged positions into the mediator, then clears the flag and seeks on release.
 */
package com.bytedance.auto.lite20.uishell.play.player

import android.app.Activity
import android.view.Surface
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.data.canPlayByVideoModel
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.data.realDurationFIM
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.FixRepo
import com.bytedance.auto.lite20.uishell.play.repository.IRepo
import com.bytedance.mediacenter.MediaCenter
import com.ss.ttvideoengine.Resolution

/**
 * Holds no playback state of its own beyond the seek-drag flag and the last requested resolution,
 * so several instances observe the same PlayCore player and list.
 */
class PlayViewModel : BaseViewModel() {

    // ------- 数据获取部分 -------

    private val mediaListMgr by lazy {
        PlayCore.mediaListMgr
    }
    private val player by lazy {
        PlayCore.player
    }

    val listUpdate: LiveData<List<FeedItemModel>> by lazy { mediaListMgr.playListLiveData }

    val listUpdateWithId: LiveData<Pair<String, List<FeedItemModel>>> by lazy { mediaListMgr.playListLiveDataWithId}

    val indexSelected: LiveData<Int> by lazy { mediaListMgr.indexLiveData }

    val mediaLiveData: LiveData<FeedItemModel> by lazy { mediaListMgr.mediaLiveData }

    // 当前选择的媒体类型，只读
    val currentMediaType by lazy { mediaLiveData.map { it.getMediaType() } }

    // list 播放完成事件
    val listCompletion: LiveData<Pair<Unit, Boolean>> by lazy { PlayCore.listCompletion }

    val isPlayingFeed: LiveData<Boolean> by lazy { mediaListMgr.isPlayingFeedLiveData }

    // viewpager2 状态 : idle, dragging, settling
    val viewPagerScrollState: LiveData<Int> by lazy { PlayCore.feederScrollStateLiveData }

    // 异常事件
    val isOnError by lazy { PlayCore.errorLiveData.map { it.first } }

    // 当前播放的媒体
    val playingMediaLiveData: LiveData<FeedItemModel?> by lazy { player.playingMediaLiveData }

    // 准备播放事件
    val prepared: LiveData<Pair<Unit, Boolean>> by lazy { player.prepared }

    // 开始渲染事件
    val render: LiveData<Pair<Unit, Boolean>> by lazy { player.render }

    // IO加载
    val loading: LiveData<Pair<Unit, Boolean>> by lazy { player.loading }

    // IO加载结束
    val loadingDone: LiveData<Pair<Unit, Boolean>> by lazy { player.loadingDone }

    val completion: LiveData<Pair<Unit, Boolean>> by lazy { player.completion }

    val stopped: LiveData<Pair<String, Boolean>> by lazy { player.stopped }

    // 错误事件
    val error: LiveData<Pair<Int, Boolean>> by lazy { PlayCore.errorEvent }

    // 视频尺寸 (宽，高)
    val videoSize: LiveData<Pair<Int, Int>> by lazy { player.videoSize }

    val playbackStatus: LiveData<PlaybackStatus> by lazy { player.playbackStatus }

    val playbackStatusWithMedia by lazy { player.playbackStatusWithMedia }

    // 总时长
    val duration: LiveData<Int> = player.duration.map { realDurationWithCache }

    val durationString by lazy {
        duration.map { TimeUtils.formatMS(it) }
    }

    // 缓冲进度
    val bufferedProgress by lazy { player.bufferedProgress }

    /**
     * Ignores player updates while the flag is set, so a drag in progress is not overwritten. When
     * the selected media differs from the one actually playing, it reports 0, so a newly selected
     * item starts its bar at zero instead of showing the old item's position.
     */
    private val _position: MediatorLiveData<Int> by lazy {
        MediatorLiveData<Int>().also {
            it.addSource(player.position) { position ->
                if (!isProgressModifyingManually) {
                    it.value = if (media == player.playingMedia) position else 0
                }
            }
        }
    }

    // 当前播放位置
    val position: LiveData<Int> by lazy { _position }

    val positionString: LiveData<String> by lazy {
        position.map { TimeUtils.formatMS(it) }
    }

    // 播放进度，[0, progressMax]
    val progress: LiveData<Int> by lazy {
        // Maps milliseconds onto [0, progressMax]; for example, duration 60000 and position 30000
        // give 30000 * 1000 / 60000 = 500, and an unknown duration (0 or less) gives 0.
        _position.map {
            // Copies the getter into a local so the duration is computed once per emission and
            // stays consistent across the checks below.
            val realDurationWithCache = realDurationWithCache
            if (realDurationWithCache > 0) {
                val tmpDuration = realDurationWithCache.coerceAtLeast(1)
                val tmpPosition = it.coerceIn(0, realDurationWithCache)
                // 最后一秒的时候，自动拉满进度条
                if (tmpDuration > 1 && tmpDuration - tmpPosition < positionUpdateInterval)
                    progressMax
                else
                    (tmpPosition.toLong() * progressMax / tmpDuration).toInt()
            } else
                0
        }
    }

    // 支持的播放清晰度
    val supportResolutions by lazy { player.supportResolutions }

    // 当前播放清晰度
    val currentResolution by lazy { player.currentResolution }

    private val _resolutionChangedResult: MutableLiveData<Boolean> = MutableLiveData()

    // 清晰度切换是否成功
    val resolutionChangedResult: LiveData<Pair<Boolean, Boolean>> = _resolutionChangedResult.unSticky()

    // 当前播放倍速
    val currentPlaySpeed by lazy { player.currentPlaySpeed }

    // 驾驶功能限制弹窗：是否出现和消失
    val drivingLimitEvent by lazy { PlayCore.drivingLimitLiveData }

    // ------- 数据获取部分 end -------

    // ------- 播控部分 -------
    // 从 Key 获取对应的媒体列表 Repo
    fun getRepoByKey(key: String): IRepo? =
        mediaListMgr.getRepoByKey(key)

    // 检测当前选择资源是否是目标play listmgr展示的资源
    fun isTargetPlayListSelected(key: String) : Boolean {
        // If no repo is registered for the key, the current repo's id is compared against null.
        return repo.repoId == getRepoByKey(key)?.repoId
    }

    fun markNextPlayNotAuto(reportInfo: Map<String, Any?>) {
        LogUtils.d(TAG, "markNextPlayNotAuto(), params:\n$reportInfo")
        PlayCore.markNextPlayNotAuto(reportInfo)
    }

    // 播放
    fun play() {
        player.play()
    }

    // 暂停
    fun pause() {
        player.pause()
    }

    // seek
    fun seekTo(position: Int) {
        // Clamps the target into [0, duration]; a negative duration is raised to 0 first so the
        // range is never inverted. For example, seekTo(90000) on 60000 ms media seeks to 60000,
        // and seekTo(-5) seeks to 0.
        val finalPosition = position.coerceIn(0, realDuration.coerceAtLeast(0))
        LogUtils.d(TAG, "seekTo(): $finalPosition")
        // Posts the new position at once so the UI moves before the player reports its next
        // position.
        _position.postValue(finalPosition)
        player.seekTo(finalPosition)
        // Seeking always leaves playback running; a paused player is resumed after the seek.
        if (isPaused) {  // seek 后若处于暂停则恢复播放
            play()
        }
    }

    fun replay() {
        PlayCore.replay()
    }

    // 删除当前播放资源
    fun removeCurrentItem(): Boolean {
        LogUtils.d(TAG, "removeCurrentItem()")
        // Returns false when nothing is selected; otherwise the result is whatever the repo's
        // remove reports.
        val model = media ?: return false
        return removeItem(model)
    }

    // 删除指定的资源
    fun removeItem(item: FeedItemModel): Boolean {
        LogUtils.d(TAG, "removeItem(): $item")
        return mediaListMgr.repo.remove(item)
    }

    fun reportMediaPlayHistory() {
        LogUtils.d(TAG, "reportMediaPlayHistory()")
        PlayCore.reportMediaPlayHistory()
    }

    // 切换清晰度
    fun setResolution(resolution: Resolution) {
        LogUtils.d(TAG, "setResolution: $resolution")
        player.setResolution(resolution)
        targetResolution = resolution
    }

    // 设置播放倍速
    fun setPlaybackSpeed(speed: Float) {
        LogUtils.d(TAG, "setPlaybackSpeed: $speed")
        player.setPlaybackSpeed(speed)

    }

    // 替换 Target Repo
    fun applyRepo(key: String,
        operation: PlayParamOperation = PlayParamOperation.RESET,
        index: Int = -1, count:Int = -1, repoSupplier: () -> IRepo = { FixRepo() }) {
        // Defaults reset the list under the key, with -1 for index and count, and a FixRepo when a
        // new repo must be supplied.
        mediaListMgr.switchMediaList(key,operation,index,count,repoSupplier)
    }

    fun refreshPlayList() {
        // Reloads the current repo with false passed to loadData.
        mediaListMgr.repo.loadData(false)
    }

    // 手动调节进度条时不更新进度
    private var isProgressModifyingManually: Boolean = false

    // 停止播放
    fun stop() {
        LogUtils.d(TAG, "stop()")
        player.stop()
    }

    // 释放播放器
    fun release() {
        LogUtils.d(TAG, "release()")
        player.release()
    }

    // 按 key 保存当前媒体列表的 snapshot
    fun keepSnapshotByKey(key: String) {
        mediaListMgr.saveCurrentMediaList(key)
    }

    /**
     * 按key清除缓存的snapshot
     */
    fun clearSnapshotByKey(key: String) {
        mediaListMgr.removeMediaList(key)
    }

    // 最近一次设置的目标清晰度
    private var targetResolution: Resolution? = null

    // ------- 播控部分 end -------

    // ------- 驾驶功能限制弹窗 -------

    /**
     * 只显示弹窗，不暂停播放器。
     */
    fun showDrivingLimitDialog(a: Activity) {
        LogUtils.d(TAG, "showDrivingLimitDialog()")
        MediaCenter.getInstance().limitDialog.apply {
            // Dismisses first so the shared dialog is not shown twice and is rebound to the given
            // activity.
            dismiss()  // 先关闭已显示的弹窗
            setActivity(a)
            show()
        }
    }
    fun dismissDrivingLimitDialog() {
        LogUtils.d(TAG, "dismissDrivingLimitDialog()")
        MediaCenter.getInstance().limitDialog.dismiss()
    }

    // ------- 驾驶功能限制弹窗 end -------

    val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            /**
             * Only user drags update the position; programmatic progress changes from the progress
             * binding are ignored here, which avoids a feedback loop.
             */
            override fun onProgressChanged(seekBar: SeekBar, positionInBar: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 手动拖动触发UI更新
                    val newPosition = (positionInBar.toLong() * realDuration / progressMax).toInt()
                    _position.value = newPosition
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While this is true, the position mediator drops player updates.
                isProgressModifyingManually = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isProgressModifyingManually = false
                // Seeks to the last dragged position, or to 0 if none was recorded. seekTo clamps
                // it and resumes playback if paused.
                seekTo(_position.value ?: 0)
            }
        }
    }

    // 真时长：优先使用媒体自身的真实时长，否则使用播放器时长
    val realDuration: Int
        get() = media.realDurationFIM ?: PlayCore.player.durationValue
    // 不能通过 VideoModel 播放时使用媒体时长，否则使用播放器时长
    val realDurationWithCache: Int
        get() = media?.takeIf { !it.canPlayByVideoModel() }?.duration?.times(1000)
            ?: player.duration.value ?: 0

    /**
     * Read straight from the player, unlike position, which is held at 0 for a non-playing
     * selection and frozen during drags.
     */
    val currentPosition: Int get() = player.currentPosition

    val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>> get() = mediaListMgr.displayStatusLiveData

    val curMediaMrgSelectKey get() = mediaListMgr.selectedMediaListKey

    // 其他数据源获取 -------
    val index: Int get() = mediaListMgr.index
    val media: FeedItemModel? get() = mediaListMgr.media
    val repo: IRepo get() = mediaListMgr.repo
    val playList get() = mediaListMgr.playList
    val playPosition get() = mediaListMgr.playPosition
    val supportedResolutions get() = player.supportedResolutions
    val playSpeed get() = player.playSpeed
    val currentResolutionValue get() = player.currentResolutionValue
    val playingMedia get() = player.playingMedia
    val isPlaying get() = player.isPlaying
    /**
     * Any state that is not playing counts as paused, so seekTo resumes playback from any
     * non-playing state.
     */
    val isPaused get() = !isPlaying

    // ------- 内部实现 -------

    fun togglePlayPause() {
        // Reads the player's state once, so the logged value and the branch taken agree.
        val isPlaying = player.isPlaying
        LogUtils.d(TAG, "togglePlayPause(), isPlaying: $isPlaying")
        if (isPlaying) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Delegates entirely to PlayCore; the list selection and player are driven from there, not
     * from this model.
     */
    fun resumePlayCurrentMedia() = PlayCore.resumePlayCurrentMedia()

    fun playByIndex(index: Int) {
        // Selection goes through PlayCore rather than the player, so the list index and media
        // LiveData change along with playback.
        PlayCore.selectMediaByIndex(index)
    }

    fun setSurface(surface: Surface) {
        player.setSurface(surface)
    }

    /**
     * progressMax fixes the seek bar's scale at 1000 units regardless of media length.
     * positionUpdateInterval is the 1000 ms window used to snap the bar to full near the end.
     */
    companion object {
        private const val TAG = "PlayViewModel2"

        // 进度条最大值
        internal const val progressMax = 1_000

        // 每次更新的时间间隔，单位为毫秒
        internal const val positionUpdateInterval = 1_000L
    }
}
