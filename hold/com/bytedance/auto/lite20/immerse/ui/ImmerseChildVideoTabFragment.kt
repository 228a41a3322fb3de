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

/**
 * Tab variant of the immerse child video page. Unlike the no-tab variant, it binds no parent
 * immerse view model, sets no top mask and adds no back or settings listeners.
 */
internal class ImmerseChildVideoTabFragment : ImmerseChildVideoFragment() {
    companion object {
        private const val TAG = "ImmerseChildVideoTabFragment"
    }
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: ImmerseChildVideoTabFragmentBinding? = null
    private val binding: ImmerseChildVideoTabFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the container adds the root. A null bind result
        // makes the binding.root read below throw.
        _binding =
            DataBindingUtil.bind<ImmerseChildVideoTabFragmentBinding>(
                AndInflater.inflate(
                    activity,
                    R.layout.immerse_child_video_tab_fragment, container, false
                )
            )?.apply {
                // 指定布局的生命周期为这个Fragment的view的生命周期
                lifecycleOwner = viewLifecycleOwner
                playerVm = vmPlayer
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the base teardown, so no binding outlives the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "immerse onViewCreated $itemData")
        // Assigned after the base setup in onViewCreated has run.
        binding.vm = vmItem
    }

    override fun getSeekBar(): SeekBar = binding.sb

    override fun getCurrentPositionTx(): TextView = binding.tvPosition

    override fun getDurationTx(): TextView = binding.tvDuration

    override fun getFullscreenTx(): TextView = binding.immerseFullscreenTx

    override fun getImmerseVideoRoot(): ImmerseGestureConstraintLayout = binding.immerseVideoRoot

    override fun getMediaBlurBgImg(): ImageView = binding.immerseFeedItemBg

    override fun getMediaCoverImg(): ImageView = binding.ivImmerseCover

    override fun getImmerseAuthorView(): ImmerseAuthorView = binding.immerseTagAuthor

    override fun getImmerseErrorLayout(): ImmersePlayFinishLayout = binding.immerseItemErrorLayout

    override fun getSurfaceView(): SurfaceView = binding.svImmerse

    override fun getCollectionView(): TextView = binding.immerseCollectionTx

    override fun getDiggView(): TextView = binding.immerseLikeTx

    override fun getImmerseBottomProgressBar(): ProgressBar = binding.immerseVideoSeekBar

    override fun getPlayControlImg(): ImageView = binding.immerseAudioPlayerControl

    override fun getLoadingStatusView(): LoadingStatusView = binding.immerseChildPlayerLoading
}
