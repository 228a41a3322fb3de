/*
 * Shows the user's liked or collected media as one list of video rows, picked by the param stored
 * through newInstance. The param chooses the shared view model key and constructor flag, the empty
 * text and the analytics category. Clicking a DOUYIN item opens it through a deeplink and sends a
 * redirect event. Any other item is played through playItem with a JSON params string.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.FeedItemDiffCallback
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseMediaAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.BaseMediaViewHolder
import com.bytedance.auto.lite20.personal.adapter.viewholder.VideoViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalVideoItemBinding
import com.bytedance.auto.lite20.personal.playItem
import com.bytedance.auto.lite20.personal.vm.PersonalHomePageContentViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.mediaSource
import com.bytedance.cube.launch.applog.EventReporter

import org.json.JSONObject

class PersonalHomePageContentFragment : PersonalBaseListFragment<FeedItemModel, PersonalHomePageContentViewModel>() {

    companion object {

        const val TYPE_USER_COLLECT = "collect"
        const val TYPE_USER_DIG = "like"

        private const val ARG_PARAM = "param"

        /**
         * Any value other than TYPE_USER_DIG, including null, is handled as the collection list.
         */
        fun newInstance(param: String?) =
            PersonalHomePageContentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM, param)
                }
            }
    }

    private var mParam: String? = null
    override var mColumnInterval = 0
    override var mRowInterval = 0
    override var mRecyclerViewStartMargin = 0
    override var mRecyclerViewEndMargin = 0


    //视频固定为True
    override val isVideo: Boolean get() {
        // Always true here, whatever the param is, because both lists show video rows.
        return true
    }

    //按类型共享在上两级Fragment的ViewModelStore中
    override val viewModel: PersonalHomePageContentViewModel by lazy {
        // The model lives in the grandparent fragment's store under "like" or "collect", so it is
        // shared by tabs of the same kind. The constructor flag is true only for TYPE_USER_DIG.
        // Because the property is lazy, it must not be read before onCreate sets mParam.
        ViewModelProvider(
            requireParentFragment().requireParentFragment().viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PersonalHomePageContentViewModel(TYPE_USER_DIG == mParam) as T
                }
            })[if (mParam == TYPE_USER_DIG) TYPE_USER_DIG else TYPE_USER_COLLECT, PersonalHomePageContentViewModel::class.java]
    }


    override val mEmptyIconResId: Int = R.drawable.base_bg_empty


    //空白占位语
    override val mEmptyTipsResId: Int
        get() = if (mParam == TYPE_USER_DIG) R.string.personal_empty_digg_content else R.string.personal_empty_collection

    //是否到底提示语
    override val mNoMoreTipsId: Int = R.string.personal_no_more_tips

    /**
     * Goes into both the play params and the Douyin redirect event as category_name.
     */
    override val pageCategoryName: String
        get() = if (mParam == TYPE_USER_DIG) "MyLike" else "MyCollection"

    override val layoutManager: LinearLayoutManager get() {
        return LinearLayoutManager(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam = it.getString(ARG_PARAM)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // The position indexes the adapter's current list, so it must still be in range.
        val feedItemModel: FeedItemModel = adapter.currentList[position]
        // DOUYIN items are never played in place. They leave through the deeplink and are then
        // reported.
        if (MediaSource.DOUYIN == feedItemModel.mediaSource) {
            //跳转抖音
            handleDouYinVideo(feedItemModel)
            reportRedirectDouyin(feedItemModel.itemId)
        } else {
            val params = JSONObject()
            params.put("enter_from", "click_user_home")
            params.put("category_name", pageCategoryName)
            // For example, a XIGUA item gives "XiguaImmerseFeeder" and any other non-DOUYIN source
            // gives "AudioFeeder".
            params.put("page_name", when (feedItemModel.mediaSource) {
                MediaSource.XIGUA -> "XiguaImmerseFeeder"
                else -> "AudioFeeder"
            })
            playItem(feedItemModel, params.toString())
        }
    }

    private fun handleDouYinVideo(feedItemModel: FeedItemModel) {
        // The item id is appended as is. For example, an itemId of 123 gives a URI ending in
        // item_id=123.
        var uri = "byted://deeplink/aweme?page=detail&item_id=" + feedItemModel.itemId
        try {
            // Only IllegalStateException is caught and printed. Any other exception from this call
            // propagates to the click handler.
            startActivity(uri)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * The event is reported right after the deeplink attempt and always uses page_name
     * "PersonalHome", unlike the play path.
     */
    private fun reportRedirectDouyin(itemId: String) {
        EventReporter.report("redirect_douyin") {
            it.put("enter_from", "click_user_home")
            it.put("group_id", itemId)
            it.put("category_name", pageCategoryName)
            it.put("page_name", "PersonalHome")
        }
    }

    override fun onCreateAdapter(): PersonalBaseMediaAdapter {
        return object : PersonalBaseMediaAdapter(FeedItemDiffCallback()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseMediaViewHolder {
                // Every row uses the video item layout, whatever the viewType.
                val binding = PersonalVideoItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                // mParam is passed to the holder so it knows whether it is showing a like or a
                // collection row.
                val viewHolder = VideoViewHolder(binding,
                    OnItemViewClickListener { v, position -> this@PersonalHomePageContentFragment.onItemClick(v, position) },
                    this@PersonalHomePageContentFragment,
                    mParam)
                return viewHolder
            }
        }
    }
}
