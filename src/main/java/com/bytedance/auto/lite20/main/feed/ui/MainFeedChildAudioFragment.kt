/*
 * Shows one audio item of the feed: it inflates an item layout that holds the shared background
 * and play-state views plus an audio section, fills in title, author and duration, loads a
 * circle-cropped cover and spins that cover while the selected item plays. The base class calls
 * onInflate from onCreateView, then its onViewCreated caches contentBinding from content before
 * this class runs rendered and observe, so super.onViewCreated must come first. The rotation
 * animator is built on the first PLAYING status, is shared by the playback-status and error
 * observers, and is dropped in onDestroyView.
 */
package com.bytedance.auto.lite20.main.feed.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeFeedChildAudioFragmentBinding
import com.bytedance.auto.lite20.main.databinding.HomeFeedItemBaseAudioLayoutBinding
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus

class MainFeedChildAudioFragment :
    MainFeedChildFragment<HomeFeedChildAudioFragmentBinding, HomeFeedItemBaseAudioLayoutBinding>() {

    companion object {
        const val TAG = "MainFeedChildAudioFragment"
    }

    override fun getLayoutIndeed(): Int = R.layout.home_feed_child_audio_fragment

    /**
     * Read by the base onViewCreated to cache contentBinding, so it relies on parentBinding
     * already being set by onCreateView.
     */
    override val content: HomeFeedChildAudioFragmentBinding
        get() = (parentBinding as HomeFeedItemBaseAudioLayoutBinding).homeContentIndeed

    override val homeBg: ImageView
        get() = (parentBinding as HomeFeedItemBaseAudioLayoutBinding).homeFeedItemBg

    override val playStateIcon: ImageView
        get() = (parentBinding as HomeFeedItemBaseAudioLayoutBinding).homePlayStateIcon

    private var anim: ObjectAnimator? = null

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop $this")
        contentBinding.homeAudioLayerCover.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and nulling means a recreated view builds a new animator aimed at its new
        // cover view instead of reusing one tied to the destroyed view.
        anim?.cancel()
        anim = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onCreateView fragment $this")
        contentBinding.lifecycleOwner = viewLifecycleOwner
        rendered()
        observe()
    }

    /**
     * Inflates with the activity as context, without attaching to container, then hands vmPlayer
     * to the binding for its layout expressions; the trailing !! throws if the inflated view has
     * no binding.
     */
    override fun onInflate(inflater: LayoutInflater, container: ViewGroup?): HomeFeedItemBaseAudioLayoutBinding {
        return DataBindingUtil.bind<HomeFeedItemBaseAudioLayoutBinding>(AndInflater.inflate(
            activity,
            R.layout.home_feed_item_base_audio_layout,
            container,
            false
        ))?.apply {
            vmPlayer = this@MainFeedChildAudioFragment.vmPlayer
        }!!
    }

    private fun loadCover(coverUrl: String) {
        LogUtils.d(TAG, "loadCover, index: $index, isSelect: $isSelected, fragment: $this")
        KGlide.with(this).asBitmap().load(coverUrl).apply(circleCropOptions)
            .placeholder(R.drawable.uishell_bg_feed_cover_default)
            .error(R.drawable.uishell_bg_feed_cover_default)
            .into(contentBinding.homeAudioLayerCover)
    }

    private fun observe() {
        // Loads the cover only when the home playlist is the selected one and has an entry at this
        // page's index; otherwise the update is ignored.
        vmPlayer.listUpdate.observe(viewLifecycleOwner) { playList ->
            // Only react to updates of the home playlist
            playList.takeIf { vmPlayer.isTargetPlayListSelected("key_home") }?.getOrNull(index)?.let { feedItemModel ->
                feedItemModel.coverUrl?.let(::loadCover)
            }
        }
        // Pages that are not the current media only pause. For the selected page, PLAYING creates
        // the animator if needed, starts it the first time and later resumes it, so the cover
        // keeps its paused angle.
        vmPlayer.playbackStatus.observe(viewLifecycleOwner) { status ->
            if (!isSelected) {
                anim?.pause()
                return@observe
            }
            when (status) {
                PlaybackStatus.PLAYING -> {
                    if (anim == null) {
                        initAnimator()
                    }
                    // A paused animator still reports isStarted, so after the first start, PLAYING
                    // takes the resume branch.
                    if (!anim!!.isStarted) {
                        anim?.start()
                    } else {
                        anim?.resume()
                    }
                }
                else -> {
                    // pause returns Unit, so the log after ?: runs only when anim is still null.
                    anim?.pause() ?: LogUtils.d(TAG, "anim has not inited and state is not playing ,so do nothing")
                }
            }
        }
        // On a player error the spin stops if it was ever started.
        vmPlayer.error.observeUnSticky(viewLifecycleOwner) {
            if (anim?.isStarted == true) {
                anim?.pause()
            }
        }
    }

    /**
     * One full turn every 12000 ms at constant speed, looping forever and restarting from 0
     * degrees each cycle.
     */
    private fun initAnimator() {
        anim = ObjectAnimator.ofFloat(
            contentBinding.homeAudioLayerCover, "rotation",
            0f, 360f
        ).apply {
            duration = 12000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Missing title or author become empty strings. The duration is multiplied by 1000 before
     * formatMS, so 95 is passed as 95000, and a null source gives 0.
     */
    private fun rendered() {
        LogUtils.d(TAG, "render ${source?.duration}")
        contentBinding.albumName = source?.title ?: ""
        contentBinding.authorName = source?.authorInfo?.name ?: ""
        contentBinding.audioDuration =
            TimeUtils.formatMS((source?.duration ?: 0) * 1000)
    }
}
