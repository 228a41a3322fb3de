/*
 * Shows one personal history list, either video or audio, picked by the string argument that
 * newInstance stores and onCreate reads into mParam. That one value drives the shared view model
 * key, the empty-state text, the analytics category and the row layout. Only the exact value
 * TYPE_VIDEO gives video behaviour, so null or any other string falls back to audio in every
 * branch. Row clicks come back from the view holders to onItemClick, which builds a JSON params
 * string and passes the item to playItem.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.FeedItemDiffCallback
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseMediaAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.BaseMediaViewHolder
import com.bytedance.auto.lite20.personal.adapter.viewholder.HistoryAudioViewHolder
import com.bytedance.auto.lite20.personal.adapter.viewholder.HistoryVideoViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalHistoryAudioItemBinding
import com.bytedance.auto.lite20.personal.databinding.PersonalHistoryVideoItemBinding
import com.bytedance.auto.lite20.personal.playItem
import com.bytedance.auto.lite20.personal.vm.PersonalHistoryContentViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.mediaSource

import org.json.JSONObject

class PersonalHistoryContentFragment : PersonalBaseListFragment<FeedItemModel,
        PersonalHistoryContentViewModel>() {

    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_AUDIO = "audio"

        private const val ARG_PARAM = "param"

        /**
         * The type goes into the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment and onCreate reads it again.
         */
        fun newInstance(param: String?) =
            PersonalHistoryContentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM, param)
                }
            }
    }

    /**
     * Stays null until onCreate runs, so any member that reads it before then resolves to the
     * audio case.
     */
    private var mParam: String? = null
    override var mColumnInterval = 0
    override var mRowInterval = 0
    override var mRecyclerViewStartMargin = 0
    override var mRecyclerViewEndMargin = 0

    //是否为视频
    override val isVideo: Boolean get() {
        return mParam == TYPE_VIDEO
    }

    //按类型共享在上两级Fragment的ViewModelStore中
    override val viewModel: PersonalHistoryContentViewModel by lazy {
        // The store belongs to the grandparent fragment, so tabs of the same type share one model
        // under the key "video" or "audio". The factory runs only when no model exists yet under
        // that key. requireParentFragment throws IllegalStateException unless this fragment sits
        // two levels deep. Because the property is lazy, the first access must come after
        // onCreate, or a null mParam would create or fetch the audio model.
        ViewModelProvider(
            requireParentFragment().requireParentFragment().viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The unchecked cast holds because this provider is only ever asked for
                    // PersonalHistoryContentViewModel.
                    return PersonalHistoryContentViewModel(if (mParam == TYPE_VIDEO) MediaType.VIDEO else MediaType.AUDIO) as T
                }
            })[if (mParam == TYPE_VIDEO) "video" else "audio", PersonalHistoryContentViewModel::class.java]
    }

    override val mEmptyIconResId: Int = R.drawable.base_bg_empty

    //是否到底提示语
    override val mNoMoreTipsId: Int = R.string.personal_no_more_tips

    //空白占位语
    override val mEmptyTipsResId: Int
        get() = if (mParam == TYPE_VIDEO) R.string.personal_empty_history_video else R.string.personal_empty_history_audio

    /**
     * Sent as category_name in the click params, so a video tab reports "XiguaHistory" and every
     * other tab reports "AudioHistory".
     */
    override val pageCategoryName: String
        get() = if (mParam == TYPE_VIDEO) "XiguaHistory" else "AudioHistory"

    /**
     * Each read of this getter builds a new LinearLayoutManager rather than returning a cached
     * one.
     */
    override val layoutManager: RecyclerView.LayoutManager get() {
        return LinearLayoutManager(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, mParam stays null and the fragment acts as the audio list.
        arguments?.let {
            mParam = it.getString(ARG_PARAM)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // The position comes from the clicked view holder and indexes the adapter's current list
        // directly, so it must still be in range.
        val model = adapter.currentList[position]
        val params = JSONObject()
        params.put("enter_from", "click_user_home")
        params.put("category_name", pageCategoryName)
        // The page name follows the item's own source, not the tab. For example, a XIGUA item
        // gives "XiguaImmerseFeeder" and any other source gives "AudioFeeder".
        params.put("page_name", when (model.mediaSource) {
            MediaSource.XIGUA -> "XiguaImmerseFeeder"
            else -> "AudioFeeder"
        })
        playItem(model, params.toString())
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row on each resume, even when the submitted list has not changed.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateAdapter(): PersonalBaseMediaAdapter {
        return object : PersonalBaseMediaAdapter(FeedItemDiffCallback()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseMediaViewHolder {
                // viewType is ignored, so every row in one list uses the same layout, chosen by
                // mParam.
                if (mParam == TYPE_VIDEO) {
                    val binding =
                        PersonalHistoryVideoItemBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    // The listener sends clicks to this fragment's onItemClick, and the fragment
                    // itself is also passed to the holder.
                    return HistoryVideoViewHolder(binding, OnItemViewClickListener { v, position ->
                        this@PersonalHistoryContentFragment.onItemClick(
                            v,
                            position
                        )
                    }, this@PersonalHistoryContentFragment)
                }
                val binding =
                    PersonalHistoryAudioItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                return HistoryAudioViewHolder(binding, OnItemViewClickListener { v, position ->
                    this@PersonalHistoryContentFragment.onItemClick(
                        v,
                        position
                    )
                }, this@PersonalHistoryContentFragment)
            }
        }
    }
}
