/*
 * Shows one video item of the home feed and switches between a cover image and a SurfaceView that
 * vmPlayer renders into. The surface is handed to the player only while needShowSurface holds.
 * Player LiveData drives the switch: list updates load the cover and a blurred backdrop, a video
 * size for this item resizes and rebinds the surface, a render event hides the cover, and a stop
 * of this item or a loss of eligibility shows the cover again. onStop also shows the cover, so the
 * view starts from the image when it returns.
 */
package com.bytedance.auto.lite20.main.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.base.ui.delegate.SimpleSurfaceCallback
import com.bytedance.auto.lite.player.component.updateVideoSize
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeFeedChildVideoFragmentBinding
import com.bytedance.auto.lite20.main.databinding.HomeFeedItemBaseVideoLayoutBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels

class MainFeedChildVideoFragment :
    MainFeedChildFragment<HomeFeedChildVideoFragmentBinding, HomeFeedItemBaseVideoLayoutBinding>() {
    /**
     * Obtained from the navigation_home_flow graph of the root nav controller; it is read only by
     * needShowSurface.
     */
    private val vmHome: HomeViewModel by navGraphViewModels({ findRootNavController() }, R.id.navigation_home_flow)

    override val homeBg: ImageView
        get() = parentBinding.homeFeedItemBg
    override val playStateIcon: ImageView
        get() = parentBinding.homePlayStateIcon

    override fun getLayoutIndeed(): Int = R.layout.home_feed_child_video_fragment

    override fun onStop() {
        super.onStop()
        contentBinding.flCoverContainer.visibility = View.VISIBLE
        log { "onStop, fragment: $this" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the content layout follow the view lifecycle rather than the
        // fragment's.
        contentBinding.lifecycleOwner = viewLifecycleOwner
        initPlayer()
    }


    /**
     * Both conditions must hold. For example, a selected page while isPlayingOnShortcut() is true
     * yields false, so the cover stays visible and no surface is set.
     */
    internal val needShowSurface
        get() = isSelected && !vmHome.isPlayingOnShortcut()

    private fun initPlayer() {
        // Only created and destroyed are overridden; the other callbacks come from
        // SimpleSurfaceCallback.
        contentBinding.homeSv.holder.addCallback(object : SurfaceHolder.Callback by SimpleSurfaceCallback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                log { "SurfaceCreated, surface: ${holder.surface}, fragment: ${this@MainFeedChildVideoFragment}" }
                // A page that is not eligible keeps its surface to itself instead of passing it to
                // vmPlayer.
                if (needShowSurface) {
                    log { "setSurface, surface: ${holder.surface}" }
                    vmPlayer.setSurface(holder.surface)
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                log { "surfaceDestroyed, surface: ${holder.surface}, fragment: ${this@MainFeedChildVideoFragment}" }
            }
        })
        vmPlayer.listUpdate.observe(viewLifecycleOwner) {
            log { "listUpdate, fragment: $this" }
            // Covers load only for the "key_home" play list. If index is past the end, getOrNull
            // gives null and the observer returns without loading.
            if (vmPlayer.isTargetPlayListSelected("key_home")) {
                loadCover(it.getOrNull(index)?.coverUrl ?: return@observe)
            }
        }
        vmPlayer.indexSelected.observe(viewLifecycleOwner) {
            // This branch only ever shows the cover; hiding it waits for a render event.
            if (!needShowSurface) {
                contentBinding.flCoverContainer.visibility = View.VISIBLE
            }
        }

        vmPlayer.videoSize.observe(viewLifecycleOwner) {
            log { "videoSize, fragment: $this" }
            // The itemId check ignores sizes reported for media that belongs to another page.
            if (needShowSurface && vmPlayer.playingMedia?.itemId == source?.itemId) {
                onVideoSizeUpdate(it.first, it.second)
                log { "Show SurfaceView, fragment: $this" }
                // The surface is set again after the resize, even if surfaceCreated already set
                // it.
                vmPlayer.setSurface(contentBinding.homeSv.holder.surface)
            }
        }
        vmPlayer.render.observeUnSticky(viewLifecycleOwner) {
            log { "render, fragment: $this" }
            if (needShowSurface) {
                // The cover is hidden only after a render event, so the image stays up until a
                // frame has been drawn.
                contentBinding.flCoverContainer.visibility = View.INVISIBLE
            }
        }
        vmPlayer.stopped.observeUnSticky(viewLifecycleOwner) {
            log { "stopped, stoppedMediaId: $it, source: ${source?.itemId}, fragment: $this" }
            // Stops of other items are ignored, so this page keeps its current state.
            if (it == source?.itemId) {
                contentBinding.flCoverContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun loadCover(url: String) {
        log { "loadCover, isSelect: ${isSelected}, fragment: $this" }
        // Shown before loading so the new cover, not a video frame from an old item, is what
        // appears.
        contentBinding.flCoverContainer.visibility = View.VISIBLE
        KGlide.with(this)
            .asBitmap()
            .load(url)
            .into(contentBinding.feedVideoCover)
        // The backdrop uses the same url, blurred at radius 20 with a mask color, and is decoded
        // at 150 px so the blur works on a small bitmap.
        KGlide.with(this)
            .load(url)
            .transform(
                GlideBlurTransformation(
                    requireContext(),
                    20f,
                    R.color.audio_detail_blur_mask_color
                )
            )
            .override(150)
            .into(contentBinding.ivHomeFeedChildBlurAbove)
    }

    /**
     * The tag suffix separates selected and unselected pages. msg is evaluated inside the LogUtils
     * lambda.
     */
    private fun log(msg: () -> String) {
        if (isSelected) {
            LogUtils.d(TAG + "_selected") { msg() }
        } else {
            LogUtils.d(TAG + "_unselected") { msg() }
        }
    }

    private fun onVideoSizeUpdate(width: Int, height: Int) {
        // Only the selected page resizes; the root's measured size serves as the container bounds.
        if (isSelected) {
            val sv = contentBinding.homeSv

            updateVideoSize(
                sv,
                contentBinding.root.measuredWidth,
                contentBinding.root.measuredHeight,
                width,
                height
            )
        }
    }

    override val content: HomeFeedChildVideoFragmentBinding
        get() = parentBinding.homeContentIndeed

    override fun onInflate(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): HomeFeedItemBaseVideoLayoutBinding {
        // `!!` throws if the inflated view has no binding. vmPlayer is set on the binding before
        // it is returned so its expressions see the player.
        return DataBindingUtil.bind<HomeFeedItemBaseVideoLayoutBinding>(
            AndInflater.inflate(
                activity, R.layout.home_feed_item_base_video_layout,
                parent,
                false
            )
        )!!.run {
            vmPlayer = this@MainFeedChildVideoFragment.vmPlayer
            this
        }
    }

    companion object {
        const val TAG = "MainFeedChildVideoFragment"
    }
}
