/*
 * Binds the tabbed immersive video layout and exposes its views to the ImmerseChildVideoFragment
 * base through the overridden properties. onCreateView sets only the lifecycle owner and the
 * player view model on the binding. onViewCreated then adds the item view model. There is no
 * parent view model, listener setup or top mask here. All getters read through binding, so they
 * are valid only while the view exists.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildVideoTabFragmentBinding
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout

internal class ImmerseChildVideoTabFragment : ImmerseChildVideoFragment() {
    companion object {
        private const val TAG = "ImmerseChildVideoTabFragment"
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: ImmerseChildVideoTabFragmentBinding? = null
    /**
     * Throws NullPointerException when _binding is null, for example if a base-class callback
     * reads a view after onDestroyView.
     */
    private val binding: ImmerseChildVideoTabFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view must carry data binding; otherwise _binding stays null and
        // binding.root throws.
        _binding =
            DataBindingUtil.bind<ImmerseChildVideoTabFragmentBinding>(
                AndInflater.inflate(
                    activity,
                    R.layout.immerse_child_video_tab_fragment, container, false
                )
            )?.apply {
                // 指定布局的生命周期为这个Fragment的view的生命周期
                lifecycleOwner = viewLifecycleOwner
                // Only the player view model is bound at creation; the item view model follows in
                // onViewCreated.
                playerVm = vmPlayer
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super.onDestroyView, so base-class teardown can still reach the views
        // through the getters.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "immerse onViewCreated $itemData")
        binding.vm = vmItem
    }

    /**
     * Each getter resolves the view on every access instead of caching it.
     */
    override val seekBar: SeekBar get() = binding.sb

    override val currentPositionTx: TextView get() = binding.tvPosition

    override val durationTx: TextView get() = binding.tvDuration

    /**
     * Non-null here, unlike the no-tab variant's nullable fullscreenTx.
     */
    override val fullscreenTx: TextView get() = binding.immerseFullscreenTx

    override val immerseVideoRoot: ImmerseGestureConstraintLayout get() = binding.immerseVideoRoot

    override val mediaBlurBgImg: ImageView get() = binding.immerseFeedItemBg

    override val mediaCoverImg: ImageView get() = binding.ivImmerseCover

    override val immerseAuthorView: ImmerseAuthorView get() = binding.immerseTagAuthor

    override val immerseErrorLayout: ImmersePlayFinishLayout get() = binding.immerseItemErrorLayout

    override val surfaceView: SurfaceView get() = binding.svImmerse

    override val collectionView: TextView get() = binding.immerseCollectionTx

    override val diggView: TextView get() = binding.immerseLikeTx

    override val immerseBottomProgressBar: ProgressBar get() = binding.immerseVideoSeekBar

    override val playControlImg: ImageView get() = binding.immerseAudioPlayerControl

    override val loadingStatusView: LoadingStatusView get() = binding.immerseChildPlayerLoading
}
