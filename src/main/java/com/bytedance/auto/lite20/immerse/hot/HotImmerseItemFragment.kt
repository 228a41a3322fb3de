/*
 * Shows one entry of the player's play list as a page, with a cover image, a blurred backdrop and
 * a SurfaceView for video. The entry's position comes from the "index" argument. The page acts as
 * the playback target only while that index equals indexSelected. When the surface is created, the
 * selected page hands it to the player, and a click toggles play and pause. Observers swap cover
 * and video: a video size shows the surface, a render event hides the cover, and a media change
 * shows the cover again unless the page is selected and playing.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.delegate.SimpleSurfaceCallback
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.player.component.updateVideoSize
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotItemFragmentBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class HotImmerseItemFragment : BaseFragment() {
    private var _binding: ImmerseHotItemFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments on every access. The cast throws if "index" is missing or is not an
     * Int.
     */
    private val index: Int get() = requireArguments()["index"] as Int

    /**
     * With no owner given, viewModels() ties this PlayViewModel instance to this fragment.
     */
    private val vmPlayer: PlayViewModel by viewModels()

    /**
     * Resolved once, on first access, which is the log in onViewCreated. Later play list changes
     * are not reflected here. It is null when index is past the end of the list.
     */
    private val itemData: FeedItemModel? by lazy {
        vmPlayer.playList.getOrNull(index)
    }

    /**
     * Compares against the current value, so a null indexSelected makes every page unselected.
     */
    fun isSelected() : Boolean{
        return index == vmPlayer.indexSelected.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseHotItemFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.d(TAG, "immerse onViewCreated $itemData")

        initListener()
        observe()
    }

    private fun initListener() {
        // Methods not overridden here, such as surfaceChanged, are forwarded to
        // SimpleSurfaceCallback.
        binding.svHotImmerse.holder.addCallback(object : SurfaceHolder.Callback by SimpleSurfaceCallback {

            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtils.d("HotImmerseItemFragment_video","SurfaceCreated, isSelect: ${isSelected()}")
                // Only the selected page gives its surface to the player. For example, page 2
                // ignores its surface while indexSelected is 3.
                if (isSelected()) {
                    vmPlayer.setSurface(holder.surface)
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtils.d("ImmerseChildFragment_video","surfaceDestroyed")
            }
        })

        binding.root.setOnClickListener {
            vmPlayer.togglePlayPause()
        }
    }

    private fun observe() {
        vmPlayer.listUpdate.observe(viewLifecycleOwner) {list ->
            if (vmPlayer.isTargetPlayListSelected("Hot")){
                // Takes the cover URL from the newly emitted list, not from itemData. It does
                // nothing if the list is too short for this index or the URL is null.
                list?.getOrNull(index)?.coverUrl?.let { loadCover(it) }
            }
        }
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            // Falls back to the cover, with the surface hidden, unless this is the selected page
            // and the player is playing.
            if (!isSelected() || !vmPlayer.isPlaying) {
                binding.ivImmerseCover.isVisible = true
                binding.svHotImmerse.isVisible = false
            }
        }
        vmPlayer.videoSize.observe(viewLifecycleOwner) { size ->
            if (isSelected()) {
                binding.run {
                    // Posting defers the resize until after layout, so the root's measured size is
                    // available.
                    root.post {
                        updateVideoSize(svHotImmerse,
                            root.measuredWidth,
                            root.measuredHeight,
                            size.first,
                            size.second
                        )
                    }

                    // The surface is shown at once, while its size is applied later by the posted
                    // task.
                    svHotImmerse.isVisible = true
                }
            }
        }
        vmPlayer.render.observeUnSticky(viewLifecycleOwner) {
            if (isSelected()) {
                // The cover stays visible until a render event arrives for the selected page.
                binding.ivImmerseCover.isVisible = false
            }
        }
    }

    private fun loadCover(url: String) {
        // Loads the same URL twice: once sharp into the cover view, once blurred and
        // center-cropped into the backdrop.
        KGlide.with(this).load(url).into(binding.ivImmerseCover)

        KGlide.with(this)
            .load(url)
            .transform(
                GlideBlurTransformation(
                    requireContext(),
                    20f,
                    R.color.audio_detail_blur_mask_color
                ),
                CenterCrop()
            )
            .override(COVER_WIDTH)
            .into(binding.ivImmerseBlur)
    }

    companion object {
        private const val TAG = "HotImmerseItemFragment"
        private const val COVER_WIDTH = 150
    }
}
