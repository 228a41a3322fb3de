/*
 * Wraps one repository as a playable list. It mirrors the repo's items into LiveData, keeps the
 * selected index and resume position in a breakpoint, and derives the current media from them. It
 * also asks the repo for another page when the index nears the end. Its own lifecycle owner gates
 * delivery to external observers, and onCreate, onStart, onStop and onDestroy are driven from
 * outside. onStart re-pushes the current values so observers catch up after a switch.
 */
package com.bytedance.auto.lite20.uishell.play.core.medialist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.play.core.EasyLifecycle
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.IRepo

import java.util.concurrent.TimeUnit

/**
 * 播放列表的维护，充当中转站和mirror角色，进行index调整，预加载逻辑等
 * 并不设计Player接口
 */
class MediaList(
    val repo: IRepo,
    index: Int = 0,
    start: Int = -1
) {

    companion object {
        // 预加载临界值
        private const val PRE_FETCH_AHEAD = 2

        private const val TAG = "MediaList"
    }

    private val lifecycle = EasyLifecycle(repo.repoId)
    /**
     * Backing store for index and start. The constructor values go in without range checks; only
     * the index setter clamps.
     */
    private val breakpoint = PlayBreakPoint(index, start)

    private val playListLiveDataMutable =
        MediatorLiveData<List<FeedItemModel>>().apply {
            // postValue delivers the list on a later main-thread pass. The membership check
            // compares against the previous media, and if that item is gone from the new list the
            // saved resume position is reset to 0.
            addSource(repo.listLiveData) {
                postValue(it)
                if (mediaLiveData.value != null) {
                    if (!it.contains(mediaLiveData.value)) {
                        LogUtils.d(TAG, "playListLiveDataMutable reset break point")
                        // reset start to zero
                        breakpoint.start = 0
                    }
                }
            }
        }

    val playListLiveData = playListLiveDataMutable

    private val _indexLiveData = MutableLiveData<Int>()

    val indexLiveData: LiveData<Int> = _indexLiveData

    private val _mediaLiveData =
        MediatorLiveData<FeedItemModel>().apply {
            fun update() {
                // Runs whenever the index or the list changes. It emits the item at index only
                // when it differs by equals from the last emitted one, so an unchanged item does
                // not re-notify, and it checks preloading even when nothing was emitted.
                media
                    // only emit not null while media value be different
                    ?.takeIf { it != value }
                    ?.let { value = it }
                preloadOnCondition()
            }
            addSource(indexLiveData) { update() }
            addSource(playListLiveData) { update() }
        }

    val mediaLiveData: LiveData<FeedItemModel> = _mediaLiveData

    val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>>
        get() = repo.displayStatusLiveData

    var start: Int
        get() = breakpoint.start
        private set(value) {
            breakpoint.start = value
        }

    val playList: List<FeedItemModel>
        get() = repo.fetchTotalList()

    val lifecycleOwner: LifecycleOwner
        get() = lifecycle

    fun onCreate() {
        // Preloading is checked as soon as the list is created, before any observer is active.
        lifecycle.setCurrentState(Lifecycle.State.CREATED)
        preloadOnCondition()
    }

    fun onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED)
    }

    fun onStart() {
        // Observers registered on this owner become active here. The writes below resend media,
        // list and index so that newly active observers receive them even if nothing changed while
        // stopped.
        lifecycle.setCurrentState(Lifecycle.State.STARTED)
        // refresh media when switching media to use
        media?.let { _mediaLiveData.value = it }
        // ensure observe to refresh playListLiveDataMutable.value
        playListLiveDataMutable.value = playList
        // send new index
        _indexLiveData.value = index
    }

    fun onStop() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED)
    }

    /**
     * 预加载逻辑
     */
    private fun preloadOnCondition() {
        // Uses the repo's full list size. A load is skipped while the latest display status is an
        // error, which keeps repeated index or list changes from re-requesting a page that just
        // failed.
        val size = playList.size
        // 还有下一页 & 剩余个数小于预加载临界值
        if (repo.hasMore() &&
            size - index < PRE_FETCH_AHEAD
            // check error
            && displayStatusLiveData.value?.data !is DisplayStatus.ERROR) {
            LogUtils.d(TAG, "Preload(), index: $index, size: $size")
            repo.loadData(true)
        }
    }

    /**
     * 主动选择index，限制在播放列表范围内，并重置播放位置
     */
    var index: Int
        get() = breakpoint.index
        set(value) {
            // The comparison uses the raw value before clamping. Reselecting the current index
            // keeps its resume position, but 7 on a 5-item list at index 4 still passes, clamps to
            // 4, resets start and re-emits 4.
            if (value == index)
                return
            // The upper bound is lastIndex, floored at 0 so that an empty list gives coerceIn(0,
            // 0) and yields 0.
            breakpoint.index = value.coerceIn(0, (playList.size - 1).coerceAtLeast(0))
            // reset start while switch media
            start = 0
            _indexLiveData.value = index
        }

    val media: FeedItemModel?
        get() = playList.getOrNull(index)

    val isPlayingLastMedia: Boolean
        get() = index >= playList.lastIndex && !repo.hasMore()

    fun saveMediaPlayPosition(position: Int) {
        media?.let {
            // duration is treated as seconds for the millisecond cap. A duration of 30 caps the
            // position at 30000, a position of -5000 becomes 0, and a negative duration clamps
            // every position to 0. Nothing is saved when there is no current media.
            val maxPlayPosition = it.duration.coerceAtLeast(0)
            start = position.coerceIn(0, TimeUnit.SECONDS.toMillis(maxPlayPosition.toLong()).toInt())
        }
    }
}
