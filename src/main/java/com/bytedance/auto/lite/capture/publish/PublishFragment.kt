/*
 * Content of the publish page. It shares PublishViewModel with the host activity and inflates its
 * binding in onCreateView. Once the activity is created, it sets the lifecycle owner and a
 * LabelAdapter on its RecyclerView. While the page is started, it registers a "PUBLISH" voice
 * action that clicks the publish button.
 */
package com.bytedance.auto.lite.capture.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.databinding.FragmentPublishBinding
import com.bytedance.auto.lite.capture.publish.adapter.LabelAdapter
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager

/**
 * desc 发布page
 */
class PublishFragment : Fragment() {

    /**
     * activityViewModels returns the activity's instance, so the data PublishActivity set is
     * visible here.
     */
    private val viewModel by activityViewModels<PublishViewModel>()

    // 数据绑定
    private lateinit var dataBind: FragmentPublishBinding

    private lateinit var labelAdapter: LabelAdapter

    companion object {
        const val TAG = "PublishFragment"
    }

    private fun initAdapter() {
        labelAdapter =  LabelAdapter(viewModel)
        dataBind.recyclerView.adapter = labelAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Ties bound values to the view's lifecycle rather than the fragment's, so they stop
        // updating once the view is destroyed.
        dataBind.lifecycleOwner = viewLifecycleOwner
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.d(TAG, "$TAG -> onCreateView()")
        dataBind = FragmentPublishBinding.inflate(inflater, container, false).apply {
            viewModel = this@PublishFragment.viewModel
        }

        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        // Overwrites any earlier entry on each start; the lambda captures this fragment's binding.
        VoiceTriggerManager.mapOrderAction["PUBLISH"] = {
            dataBind.btnPublish.performClick()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the entry on stop keeps the voice command from clicking a button on a hidden
        // page.
        VoiceTriggerManager.mapOrderAction.remove("PUBLISH")
    }



}
