/*
 * Shows the video template list and the selected template. It uses the PreviewViewModel shared
 * with its host activity. onCreateView inflates the binding and gives it the view model.
 * onActivityCreated then sets the lifecycle owner, builds the adapter and starts observing. Each
 * change to selectVideoTemplate rebinds the selection and redraws the whole list, and
 * initTemplateList is called once the observer is registered.
 */
package com.bytedance.auto.lite.capture.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.databinding.FragmentTempatleBinding
import com.bytedance.auto.lite.capture.preview.adapter.TemplateAdapter

class VideoListFragment : Fragment() {

    companion object {
        const val TAG = "VideoListFragment"
    }

    private lateinit var dataBind: FragmentTempatleBinding

    /**
     * activityViewModels returns the activity-scoped instance, so the activity and its other
     * fragments share this state.
     */
    private val viewModel by activityViewModels<PreviewViewModel>()

    private lateinit var templateAdapter: TemplateAdapter

    private fun initAdapter() {
        templateAdapter = TemplateAdapter(viewModel)
        dataBind.recyclerView.adapter = templateAdapter
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the stale binding is not touched.
        viewModel.selectVideoTemplate.observe(viewLifecycleOwner) {
            dataBind.videoTemplate = it
            // Rebinds every row after the selection changes.
            templateAdapter.notifyDataSetChanged()
        }
        viewModel.initTemplateList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dataBind.lifecycleOwner = this.viewLifecycleOwner
        initAdapter()
        initObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.d(TAG, "VideoListFragment -> onCreateView()")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        dataBind = FragmentTempatleBinding.inflate(inflater, container, false)
        dataBind.viewModel = viewModel
        return dataBind.root
    }
}
