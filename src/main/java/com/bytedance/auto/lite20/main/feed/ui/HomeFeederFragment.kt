/*
 * Hosts the home feed pager and drives a one-time swipe-up guide drawn over it. When the
 * preference still asks for the guide, onViewCreated registers a page-change callback. After that,
 * playback reaching PLAYING or shortcut playback ending starts a 5-second timer that shows the
 * guide. A real page change, any new media value, shortcut playback starting or onStop cancels the
 * timer and stops the helper, and showing or finishing the guide clears the preference. Refresh
 * releases the player first, and list updates are dropped unless they come from the "key_home"
 * repo.
 */
package com.bytedance.auto.lite20.main.feed.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.feed.SwipeUpGuide2Helper
import com.bytedance.auto.lite20.main.feed.adapter.HomeFeederAdapter
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.feeder.FeederFragment
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class HomeFeederFragment : FeederFragment() {

    override val pageName: String
        get() = "Main"

    /**
     * Scoped to the navigation_home_flow graph of the root nav controller rather than to this
     * fragment, unlike vmPlayer.
     */
    private val vmHome by navGraphViewModels<HomeViewModel>({ findRootNavController() }, R.id.navigation_home_flow)
    private val vmPlayer by viewModels<PlayViewModel>()

    init {
        LogUtils.d("HomeFeederFragment", "HomeFeederFragment init")
        // Supplies the adapter factory that the base FeederFragment uses, so pager pages come from
        // HomeFeederAdapter.
        this.adapterCreator = { f: Fragment, lifecycle: Lifecycle ->
            HomeFeederAdapter(f, lifecycle)
        }
    }

    private var mSwipeUpGuide2Helper: SwipeUpGuide2Helper? = null
    private var guideTask: Disposable? = null
    private var onPageChangeCallback2: OnPageChangeCallback2? = null

    // Shows the swipe-up guide after 5 seconds if it is still wanted then
    private fun startGuideTask() {
        if (!shouldShowFeedGuide()) return
        // Once any timer shows the guide, the preference turns false, so every other pending timer
        // fails the recheck and does nothing.
        guideTask = Observable.timer(5L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Checked again because the preference or shortcut playback may change during the
                // 5-second wait, and a timer may fire after the fragment has stopped.
                if (shouldShowFeedGuide() && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    tryShowGuide()
                }
            }
    }

    private fun shouldShowFeedGuide() : Boolean = Preference.shouldShowSwipeUpGuide() && !vmHome.isPlayingOnShortcut()
    private fun tryShowGuide() {
        // Built lazily on first show from the pager's measured height. swipeUpGuideDone and
        // onDestroyView null it, so a later show builds a fresh helper.
        if (mSwipeUpGuide2Helper == null) {
            mSwipeUpGuide2Helper =
                SwipeUpGuide2Helper(
                    binding.vp,
                    binding.stubIvSwipeUp,
                    binding.vp.measuredHeight
                )
        }
        mSwipeUpGuide2Helper?.showGuide()
        // Cleared as soon as the guide is shown, so it is not shown again even if the user never
        // swipes.
        Preference.updateSwipeUpGuide(false)
    }

    private fun cancelSwipeUpGuide2() {
        mSwipeUpGuide2Helper?.stop()
        guideTask?.dispose()
    }

    override fun onDestroyView() {
        // Reset so the first page selection on a recreated view is only recorded and is not
        // counted as a swipe.
        lastPageIndex = null
        mSwipeUpGuide2Helper = null
        // The callback exists only if the guide was wanted when the view was created.
        onPageChangeCallback2?.let {
            binding.vp.unregisterOnPageChangeCallback(it)
        }
        super.onDestroyView()
    }

    override fun onRefresh() {
        vmPlayer.release()
        super.onRefresh()
    }

    override fun onStart() {
        super.onStart()
        vmHome.togglePlayLocation(false)
    }

    override fun onStop() {
        super.onStop()
        cancelSwipeUpGuide2()
    }

    inner class OnPageChangeCallback2 : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Keeps the guide moving with the drag; for example, an offset of 120 px gives a
            // translation of -120.
            mSwipeUpGuide2Helper?.setTranslationY(-positionOffsetPixels.toFloat())
        }

        override fun onPageSelected(position: Int) {
            // The first callback only records the start page. After that, only a different
            // position finishes the guide: null→0 records 0, 0→0 does nothing, and 0→1 calls
            // swipeUpGuideDone.
            if (lastPageIndex != null && (lastPageIndex == null || lastPageIndex!! != position)) {
                swipeUpGuideDone()
            }
            lastPageIndex = position
        }
    }

    private var lastPageIndex: Int? = null

    /**
     * Runs on the first real page change. It persists that the guide is no longer needed, stops
     * everything and drops the helper.
     */
    private fun swipeUpGuideDone() {
        Preference.updateSwipeUpGuide(false)
        cancelSwipeUpGuide2()
        mSwipeUpGuide2Helper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked only once here. If it is false, no callback exists, so swiping cannot finish the
        // guide for this view.
        if (Preference.shouldShowSwipeUpGuide()) {
            onPageChangeCallback2 = OnPageChangeCallback2().also {
                binding.vp.registerOnPageChangeCallback(it)
            }
        }
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) {
            if (it == PlaybackStatus.PLAYING) {
                startGuideTask()
            }
        }

        vmHome.playOnShortcut.observe(viewLifecycleOwner) {
            if (it) {
                cancelSwipeUpGuide2()
            } else {
                startGuideTask()
            }
        }

        // Cancels the pending guide without clearing the preference, so a later PLAYING status can
        // start the timer again.
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            cancelSwipeUpGuide2()
        }
    }

    /**
     * Returns true, so the update is discarded, when repoId differs from the home repo's id. It
     * also returns true when no "key_home" repo exists, since a null id never equals repoId.
     */
    override fun shouldAbandonListUpdate(repoId: String): Boolean {
        val homeRepo = vmPlayer.getRepoByKey("key_home")
        return repoId != homeRepo?.repoId
    }
}
