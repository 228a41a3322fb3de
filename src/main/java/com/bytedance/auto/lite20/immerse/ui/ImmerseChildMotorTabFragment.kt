/*
 * Motor tab page of the immerse video flow. It feeds ImmerseChildVideoFragment its player views
 * through the overridden properties, each read from the current binding, and returns null for the
 * author and fullscreen views, which this layout does not provide. onCreateView inflates the
 * layout through AndInflater, binds it with DataBindingUtil, attaches the player view model, and
 * then embeds an ImmerseChildMotorDetailFragment in the detail placeholder. onViewCreated binds
 * the item view model after the superclass has run. onDestroyView drops the binding, so each
 * overridden view property throws if it is read after that point.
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

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.by.inflate_lib.AndInflater
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildMotorTabFragmentBinding
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout

class ImmerseChildMotorTabFragment : ImmerseChildVideoFragment() {
    private var _binding: ImmerseChildMotorTabFragmentBinding? = null
    /**
     * Every overridden view getter goes through this, so the superclass may read them only while
     * the view exists.
     */
    private val binding: ImmerseChildMotorTabFragmentBinding get() = _binding!!
    override val surfaceView: SurfaceView
        get() = binding.svImmerse

    override val immerseErrorLayout: ImmersePlayFinishLayout
        get() = binding.immerseItemErrorLayout

    override val mediaBlurBgImg: ImageView
        get() = binding.immerseFeedItemBg

    override val mediaCoverImg: ImageView
        get() = binding.ivImmerseCover

    override val immerseVideoRoot: ImmerseGestureConstraintLayout
        get() = binding.immerseVideoRoot

    override val immerseBottomProgressBar: ProgressBar
        get() = binding.immerseVideoSeekBar

    override val seekBar: SeekBar
        get() = binding.sb

    override val playControlImg: ImageView
        get() = binding.immerseAudioPlayerControl

    override val immerseAuthorView: ImmerseAuthorView?
        get() = null

    override val fullscreenTx: TextView?
        get() = null

    override val durationTx: TextView
        get() = binding.tvDuration

    override val currentPositionTx: TextView
        get() = binding.tvPosition

    override val loadingStatusView: LoadingStatusView
        get() = binding.immerseChildPlayerLoading

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with AndInflater and then bound, not inflated by the generated
        // binding class.
        _binding = DataBindingUtil.bind(
            AndInflater.inflate(
                activity,
                R.layout.immerse_child_motor_tab_fragment,
                container,
                false
            )
        )
        _binding?.let { vb ->
            vb.lifecycleOwner = viewLifecycleOwner
            // vmPlayer is inherited from ImmerseChildVideoFragment and drives the player views in
            // the layout.
            vb.playerVm = vmPlayer
        }
        // Must run after _binding is assigned, because it reads binding.root to locate the
        // placeholder.
        inflateFloatMotorDetail()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG,"immerse onViewCreated $itemData")
        // vmItem is inherited and is set here, after super.onViewCreated has run.
        binding.vm = vmItem
    }

    private fun inflateFloatMotorDetail() {
        // A layout without the placeholder simply gets no detail fragment.
        if (binding.root.findViewById<View>(R.id.immerse_child_motor_detail_placeholder) == null) return
        // A restored or retained detail fragment is reattached to the new container by the manager.
        if (childFragmentManager.findFragmentById(R.id.immerse_child_motor_detail_placeholder) != null) return
        // commitNow applies the add synchronously, before onCreateView returns, and cannot be
        // combined with a back stack entry.
        childFragmentManager.beginTransaction().apply {
            add(R.id.immerse_child_motor_detail_placeholder, ImmerseChildMotorDetailFragment().apply {
                // These keys must match the ones ImmerseChildMotorDetailFragment reads in
                // loadDataIfNeeded.
                arguments = bundleOf("itemId" to itemData.itemId,
                    "source" to itemData.source)
            })
        }.commitNow()
    }

    companion object {
        private const val TAG = "ImmerseChildMotorTabFragment"
    }
}
