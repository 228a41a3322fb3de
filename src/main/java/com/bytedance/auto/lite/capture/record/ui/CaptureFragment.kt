/*
 * Shows the capture screen by inflating a data-bound layout tied to CaptureViewModel and sizing
 * the progress bar to the maximum record duration. While recStatus is true, it runs a breathing
 * animation on the capture button. The view model is scoped to the host activity, so its state
 * outlives this fragment's view.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.databinding.FragmentCaptureBinding
import com.bytedance.auto.lite.capture.record.core.VeConf

class CaptureFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before that throws.
     */
    private lateinit var binding: FragmentCaptureBinding

    private val vm: CaptureViewModel by activityViewModels()

    /**
     * Loaded once, on first use, with the application context.
     */
    private val animBreath by lazy {
        AnimationUtils.loadAnimation(AUtils.application, R.anim.anim_breath_light)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentCaptureBinding.inflate(inflater, container, false).apply {
            binding = this

            // Hands the view model to the layout so its binding expressions can read it.
            vm = this@CaptureFragment.vm

            // Using the view's lifecycle stops bound LiveData updates when the view is destroyed,
            // even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner

        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The progress bar uses the same unit as maxRecordDuration; toInt truncates any fraction.
        binding.pb.max = VeConf.maxRecordDuration.toInt()

        vm.recStatus.observe(viewLifecycleOwner) {
            binding.btnCapture.apply {
                if (it) {
                    startAnimation(animBreath)
                } else {
                    clearAnimation()
                }
            }
        }
    }
}
