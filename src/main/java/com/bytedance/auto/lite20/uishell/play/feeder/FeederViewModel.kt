/*
 * Bridges a ViewPager2 feed page to the shared playback state in PlayCore. It exposes the target
 * index and play list as LiveData, lets refresh and load-more through only when the current repo
 * allows them, and writes scroll and lifecycle state into PlayCore.feederState. The page-change
 * callback skips the first onPageSelected it receives, so call resetOnPageChangeCallback before
 * the callback is registered again.
 */
package com.bytedance.auto.lite20.uishell.play.feeder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.core.PlayCore

class FeederViewModel : BaseViewModel() {

    companion object {
        const val TAG = "FeederViewModel"
    }

    /**
     * The getter reads PlayCore.feederState on every access, but pendingFeedIndex and listUpdate
     * below capture their LiveData once, when the ViewModel is created.
     */
    private val feederState: IFeederState
        get() = PlayCore.feederState

    /**
     * 需要进播放页的的feed
     */
    val pendingFeedIndex: LiveData<Int> = feederState.feederTargetIndexLiveData

    /**
     * list观察者
     */
    val listUpdate: LiveData<List<FeedItemModel>> = PlayCore.mediaListMgr.playListLiveData

    /**
     * 是否可以重试
     */
    fun enableRefresh(): Boolean {
        return PlayCore.mediaListMgr.repo.enableRefresh()
    }

    /**
     * 是否可以加载更多
     */
    fun enableLoadMore(): Boolean {
        return PlayCore.mediaListMgr.repo.hasMore()
    }

    /**
     * 当前repoId
     */
    val selectedRepoId: String
        get() = PlayCore.mediaListMgr.repo.repoId

    fun isOnErrorNow(): Boolean {
        // Returns false when errorLiveData has no value or its pair's first element is false.
        return PlayCore.errorLiveData.value?.first == true
    }

    /**
     * 重试
     */
    fun refresh() {
        if (enableRefresh()) {
            // A refresh passes false to loadData and loadMore passes true, so the flag is the only
            // thing that separates the two requests.
            PlayCore.mediaListMgr.repo.loadData(false)
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        if (enableLoadMore()) {
            PlayCore.mediaListMgr.repo.loadData(true)
        }
    }

    /**
     * Starts false and becomes true after the first selection, so only that first callback is
     * ignored.
     */
    private var hasIgnoredStickyCallback = false

    internal fun resetOnPageChangeCallback() {
        hasIgnoredStickyCallback = false
    }

    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // 首次回调为粘性回调，不触发播放
        override fun onPageSelected(index: Int) {
            if (hasIgnoredStickyCallback) {
                LogUtils.d(TAG, "onPageSelected(), position: $index")
                // Only selections after the ignored first one start playback.
                PlayCore.playMediaBySelectIndex(index)
            } else {
                LogUtils.d(TAG, "Ignore sticky onPageSelected, position: $index")
                hasIgnoredStickyCallback = true
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            LogUtils.d(TAG, "onPageScrollStateChanged(), state: $state")
            // The state is stored as the raw ViewPager2 scroll-state int.
            feederState.feederScrollState = state
        }

    }

    val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The flag stays true from ON_START to ON_STOP of whichever lifecycle this observer is
            // attached to.
            feederState.isPlayingByFeeder = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            feederState.isPlayingByFeeder = false
        }
    }

}
