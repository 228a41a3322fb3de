/*
 * Binds the no-tab immersive video layout and hands its views to the shared
 * ImmerseChildVideoFragment base through the overridden view properties. onCreateView inflates the
 * layout with AndInflater and wraps it in a data binding that holds the player and parent view
 * models. onViewCreated adds the item view model and the top mask. initListener wires the settings
 * button and the back button. Every view getter goes through binding, so the views can only be
 * read between onCreateView and onDestroyView.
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
import androidx.navigation.fragment.findNavController

import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.component.clickWithDebounce
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildVideoNotabFragmentBinding
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout
import com.bytedance.auto.lite20.navigation.safeNavigate

internal class ImmerseChildVideoNoTabFragment : ImmerseChildVideoFragment() {
    companion object {
        private const val TAG = "ImmerseChildVideoNoTabFragment"
    }

    /**
     * Set only while the fragment has a view; onDestroyView drops it.
     */
    private var _binding: ImmerseChildVideoNotabFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding: ImmerseChildVideoNotabFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root must be a data-binding layout: a null bind result skips the apply
        // block, leaves _binding null, and makes the binding.root read below throw.
        _binding =
            DataBindingUtil.bind<ImmerseChildVideoNotabFragmentBinding>(
                AndInflater.inflate(
                    activity,
                    R.layout.immerse_child_video_notab_fragment, container, false
                )
            )?.apply {
                // 指定布局的生命周期为这个Fragment的view的生命周期
                lifecycleOwner = viewLifecycleOwner
                // vmPlayer and parentVM come from the base class and are exposed to the layout's
                // binding expressions.
                playerVm = vmPlayer
                immerseViewModel = parentVM
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the interceptor set in initListener, because that lambda captures this fragment.
        // This must happen before _binding is nulled on the next line.
        binding.immerseBtnBack.clickInterceptor = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "immerse onViewCreated $itemData")
        // The item view model is attached only after super.onViewCreated has run.
        binding.vm = vmItem
        // Gives the base class's topMask field the mask view from this layout.
        topMask = binding.immerseTopMask
    }

    override fun initListener() {
        super.initListener()
        // The settings dialog is opened through the navigation action with safeNavigate on a
        // debounced click.
        binding.immerseIvFeedConfig.clickWithDebounce {
            findNavController().safeNavigate(R.id.immerse_action_settingdialogfragment)
        }
        // The lambda calls the activity's back handling and then returns true.
        binding.immerseBtnBack.clickInterceptor = {
            requireActivity().onBackPressed()
            true
        }
    }

    override val seekBar: SeekBar get() = binding.sb

    override val currentPositionTx: TextView get() = binding.tvPosition

    override val durationTx: TextView get() = binding.tvDuration

    /**
     * Declared nullable here, whereas the tab variant exposes a non-null TextView.
     */
    override val fullscreenTx: TextView? get() = binding.immerseFullscreenTx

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
