/*
 * Shows the face beauty grade menu. It inflates a data-bound layout wired to the activity-scoped
 * CaptureViewModel, fills a vertical list through FaceBeautyAdapter, and closes the menu when the
 * cancel area is tapped. Whenever the view model's grade changes, the list is resubmitted so its
 * rows rebind.
 */
package com.bytedance.auto.lite.capture.record.ui.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.capture.databinding.FragmentFaceBeautyBinding
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel

class FaceBeautyFragment : Fragment() {
    private lateinit var binding: FragmentFaceBeautyBinding
    private val vm by activityViewModels<CaptureViewModel>()
    /**
     * Lazy and owned by the fragment, so the same adapter is reattached if the view is recreated.
     */
    private val adapter by lazy {
        FaceBeautyAdapter(vm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaceBeautyBinding.inflate(inflater, container, false).apply {
            this.vm = this@FaceBeautyFragment.vm
            // Lets LiveData in the layout update the views and stop when the view's lifecycle
            // ends.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vFaceBeautyAreaCancel.setDebounceOnClickListener {
            vm.toggleFaceBeautyMenuShowHide(false)
        }

        // Setup recyclerview
        binding.rvFaceBeauty.layoutManager = LinearLayoutManager(context)
        binding.rvFaceBeauty.adapter = adapter


        vm.gradeFaceBeauty.observe(viewLifecycleOwner) {
            adapter.refresh()
        }
    }

}
