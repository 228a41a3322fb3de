/*
 * Ties the feed ViewPager and network changes to the shared PlayerController, and warms the
 * ExoPlayer cache with the start of the next video. During a swipe, the page listener pauses
 * playback on the first real movement. It resumes when the swipe settles, unless a new page was
 * selected in between. On a network change, playback resumes or restarts when the connection
 * returns and pauses when it drops, with lastPlayPosition linking the two. While the panel is
 * resumed and exoPreloadSize is positive, PreloadListener runs a delayed PreloadRunnable whenever
 * the player leaves the playing state.
 */
package com.ss.android.ugc.aweme.feed.panel

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.ixvonia.runAsync
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder
import com.ss.android.ugc.aweme.feed.adapter.PageLifecycleOwner
import com.ss.android.ugc.aweme.feed.adapter.PageObserver
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor
import com.ss.android.ugc.aweme.player.PlaybackStateListener
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2
import com.ss.android.ugc.aweme.player.StateMachine
import com.ss.android.ugc.aweme.player.VideoUrlProvider
import com.ss.android.ugc.aweme.player.core.exception.VideoUrlExpiredException
import com.ss.android.ugc.aweme.player.core.datasource.cronet.CronetDataSourceFactory
import com.ss.android.ugc.aweme.player.exo.ExoVideoPlayer
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

/**
 * @Title: VideoControlFragmentPanel
 * @Package com.ss.android.ugc.aweme.feed.panel
 * @Description: 视频控制播放的Panel
 *
 *
 * 1、viewpager滑动，根据页面状态，产生的播放暂停事件控制暂停播放
 *
 */
abstract class VideoControlFragmentPanel(eventType: String, type: Int) : BaseListFragmentPanel(eventType, type), PageLifecycleOwner {

    // 拖动开始后置为true，选中新页面后置为false；为true时停止拖动会恢复播放
    var callOnIdle = false

    /**
     * Set from currentPosition() when the network is lost. On reconnect it decides between
     * resuming the old playback and starting the current item from zero.
     */
    private var lastPlayPosition = 0

    /**
     * addPageObserver keeps this list free of duplicates, and removing an observer that is absent
     * changes nothing.
     */
    val observers = mutableListOf<PageObserver>()

    /**
     * Preload size in KB, read once when the panel is built. A value of zero or less leaves
     * preloading off, because the listener is then never registered.
     */
    val exoPreloadSize =
            SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).exoPreloadSize
    /**
     * One instance is used, so the add in onResume and the remove in onPause refer to the same
     * observer.
     */
    private val preloadListener = PreloadListener()

    override fun onViewCreated(p0: View, p1: Bundle?) {
        super.onViewCreated(p0, p1)

        class PageChangeListener : ViewPager.OnPageChangeListener {

            // Offset from the previous onPageScrolled call. A difference of zero means the page
            // did not actually move.
            private var lastOffsetPixels = 0
            private var offsetUnchanged = false

            // 拖动开始后，偏移第一次变化时暂停播放
            private var callOnDragging = false

            // Dragging only arms the flags, and the pause waits for onPageScrolled, so a touch
            // that never moves the page does not pause. On idle, the resume runs only if no page
            // was selected since the drag began.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) { //用户开始拖动
                    Logger.i("VideoPlayFlow", "onPageScrollStateChanged callOnDragging: PlayerController.pause")

                    callOnIdle = true

                    callOnDragging = true

                } else if (state == ViewPager.SCROLL_STATE_IDLE) { //用户停止拖动swipe state
                    if (callOnIdle) {
                        Logger.i("VideoPlayFlow", "onPageScrollStateChanged callOnIdle: PlayerController.resume")

                        PlayerController.resume(true, false)

                    }

                    // Cleared so that scroll callbacks after the drag has ended cannot trigger
                    // another pause.
                    callOnDragging = false
                }
            }

            override fun onPageScrolled(p0: Int, p1: Float, offset: Int) { //p0: coming position, p1: scroll ratio(0~1)
                Logger.i(
                        "VideoPlayFlow", "onPageScrolled, p0 is $p0, p1 is $p1, offset is $offset, callOnIdel is $callOnIdle"
                )

                // For example, a last offset of 0 and a new offset of 12 count as movement, so an
                // armed drag pauses.
                offsetUnchanged = offset - lastOffsetPixels == 0
                if (!offsetUnchanged) {
                    if (callOnDragging) {
                        PlayerController.pausePlayer(false)
                        // Disarming here means only one pause happens per drag.
                        callOnDragging = false
                    }
                }

                lastOffsetPixels = offset
            }

            override fun onPageSelected(p0: Int) { //p0: current position

                // A new page means the old video should not resume, so the pending resume is
                // cancelled.
                callOnIdle = false

            }
        }

        // A fresh listener is attached each time the view is created.
        mViewPager.addOnPageChangeListener(PageChangeListener())
    }

    override fun onStop() {
        super.onStop()
        Logger.i("VideoPlayFlow", "VideoControlFragmentPanel onStop, resetAudioStatus")
        AudioManagerHelper.getInstance().resetAudioStatus()
    }

    final override fun addPageObserver(observer: PageObserver) {
        if (!observers.contains(observer)) {
            observers += observer
        }
    }

    final override fun removePageObserver(observer: PageObserver) {
        observers -= observer
    }

    override fun onResume() {
        super.onResume()
        // The same condition guards removal in onPause. exoPreloadSize never changes, so every
        // registration is matched by a removal.
        if (exoPreloadSize > 0) {
            PlayerController.addObservers(preloadListener)
        }
    }

    override fun onPause() {
        super.onPause()
        if (exoPreloadSize > 0) {
            PlayerController.removeObservers(preloadListener)
        }
    }

    final override fun isPlayEnabled(): Boolean {
        return true
    }

    final override fun onNetworkStateChanged(netState: NetworkMonitor.NetworkState?) {
        super.onNetworkStateChanged(netState)
        // 允许播放条件：bux10只关注系统车机界面是否可见，否则关注页面是否在前台
        val canPlay = object {
            fun canPlay(): Boolean {
                if (CarModelDetector.isBux10()) {
                    return !ActivityMonitor.isUpperPausedState()
                } else {
                    return isCurrentPage() && !ActivityMonitor.getInstance().isAppBackground
                }
            }
        }
        if (NetworkMonitor.NetworkState.NetworkAvailable == netState) {
            if (canPlay.canPlay()) {
                val adapter = getmAdapter()
                // An empty list is refreshed instead of played, and the method returns before the
                // status view or player is touched. A null adapter falls through to the playback
                // steps.
                if (adapter != null && adapter.getCount() <= 0) {
                    val fragment = fragment
                    if (fragment is BaseFeedListFragment<*, *>) {
                        fragment.tryRefresh(false)
                    }
                    return
                }
                mStatusView.setStatus(-1)
                val holderBase: BaseFeedViewHolder? = currentHolder()
                // If the position is the same as when the network dropped, the player resumes.
                // When the player has been released, the current item restarts from zero instead.
                // Any other position starts the current holder's item from zero.
                if (lastPlayPosition == currentPosition()) {
                    Logger.i("VideoPlayFlow", "netState change, resume play")
                    if (PlayerController.isReleased) {
                        holderBase?.let { PlayerController.startPlayback(it.aweme,0) }
                    } else {
                        PlayerController.resume(true, false)
                    }
                } else {
                    holderBase?.let {
                        Logger.i("VideoPlayFlow", "netState change, start play")
                        PlayerController.startPlayback(holderBase.aweme,0)
                    }
                }
                val index = mViewPager.currentItem
                val count = adapter?.getCount() ?: 0
                // For example, index 4 with count 5 gives 5 >= 5, so more items are loaded. With
                // no adapter, nothing is loaded.
                if (adapter != null && index + 1 >= count) {
                    loadMore(true)
                }
            }
        } else if (NetworkMonitor.NetworkState.NetworkLost == netState) {
            Logger.i("VideoPlayFlow", "netState change, network unavailable, pause play")
            lastPlayPosition = currentPosition()
            PlayerController.pausePlayer(true)
        }
    }

    inner class PreloadListener : PlaybackStateListener {
        /**
         * Runs on the main looper. Uses the listener itself as the token, so only its own pending
         * preload is removed.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * After a VideoUrlExpiredException it stays false, because nothing here sets it back.
         */
        var isPreloadAllowed = true
        /**
         * Each URL is added before caching starts, so it is tried at most once per listener even
         * if the preload fails.
         */
        val preloadedUrls = mutableSetOf<String>()

        override fun onStateChange(transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>) {
            if (!isCurrentPage()) return
            if ((transition.sideEffect as? PlayerAction.ErrorHappen)?.reason is VideoUrlExpiredException) {
                isPreloadAllowed = false
            }
            // Removing any earlier post first keeps a single preload pending, scheduled 2000 ms
            // after the latest departure from PlayingState.
            if (transition.fromState == PlayerState2.PlayingState) {
                handler.removeCallbacksAndMessages(this)
                handler.postAtTime(PreloadRunnable(), this, SystemClock.uptimeMillis() + 2000L)
            }
        }

        // 预加载下一个视频的开头部分
        inner class PreloadRunnable : Runnable {
            /**
             * Logs the failure message and swallows the error, so a failed preload does not
             * propagate.
             */
            private val errorHandler = { _: Any, error: Throwable ->
                Logger.d("VideoPlayFlow", "exo preload failed because ${error.message}")
                Unit
            }

            override fun run() {
                // The cache comes from the ExoVideoPlayer, so other player types skip preloading.
                val player = PlayerController.player as? ExoVideoPlayer ?: return
                // Returns when the adapter is missing, preloading is disabled, or the current item
                // is last. For example, position 3 with 4 items gives 4 < 4, which is false.
                val nextItem = adapter?.items?.takeIf { isPreloadAllowed }?.takeIf {
                    currentPosition() + 1 < it.size
                }?.get(currentPosition() + 1) ?: return
                val nextUrl = nextItem.video?.properPlayAddr?.urlList?.firstOrNull() ?: return
                if (preloadedUrls.contains(nextUrl)) return
                preloadedUrls.add(nextUrl)
                runAsync(this@PreloadListener, onError = errorHandler) {
                    // A play URL is built only when the selector is a VideoUrlProvider. Otherwise,
                    // or if building gives null, the async block ends without caching.
                    val playUrl = (if (PlayerController.selector is VideoUrlProvider)
                        VideoUrlProvider.buildPlayUrl(nextUrl) else null) ?: return@runAsync
                    // Converts KB to bytes, so 512 becomes 524288.
                    val maxLength = exoPreloadSize * 1024L
                    // The range starts at byte 0 with length maxLength, and the play URL itself is
                    // the cache key.
                    val dataSpec = DataSpec(Uri.parse(playUrl), 0, maxLength, playUrl)
                    CacheUtil.cache(dataSpec,
                            player.getSimpleCache(),
                            CronetDataSourceFactory.createDataSource().createDataSource(),
                            object : CacheUtil.ProgressListener {
                                override fun onProgress(
                                        requestLength: Long,
                                        bytesCached: Long,
                                        newBytesCached: Long
                                ) {
                                    // Logs once the cached byte count reaches the requested
                                    // length.
                                    if ((bytesCached * 100.0 / requestLength) == 100.0) {
                                        Logger.d("VideoPlayFlow", "exo preload finish with $exoPreloadSize KB")
                                    }
                                }
                            },
                            null)
                }
            }
        }
    }
}
