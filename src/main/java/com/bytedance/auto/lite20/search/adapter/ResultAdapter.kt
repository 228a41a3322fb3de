/*
 * Shows mixed search results with a layout chosen per ItemType. Each row's click goes to the
 * onClick lambda, and on user rows the follow action goes to SearchViewModel.handleUserFollow. On
 * bind, the row's position is recorded in the item, and a client_show event is reported once per
 * result id.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite20.search.BR
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.data.DouyinLiveData
import com.bytedance.auto.lite20.search.data.ItemType
import com.bytedance.auto.lite20.search.data.ResultItem
import com.bytedance.auto.lite20.search.databinding.SearchItemUserBinding
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.bytedance.cube.launch.applog.EventReporter
import java.util.function.Consumer

class ResultAdapter(
    val viewModel: SearchViewModel,
    private val onClick: (ResultItem) -> Unit
) :
    BaseSearchAdapter<ResultItem>(ResultDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // Maps the item's itemType to the viewType of the matching ItemType entry; an unknown type
        // gives -1, which getLayoutId sends to search_item_default.
        return ItemType.values().find { getItem(position).itemType == it.itemType }?.viewType ?: -1
    }

    override fun getLayoutId(viewType: Int) = when (viewType) {
        ItemType.DOUYIN.viewType -> R.layout.search_item_douyin
        ItemType.LIVE.viewType -> R.layout.search_item_live
        ItemType.XIGUA.viewType -> R.layout.search_item_xigua
        ItemType.VOICE.viewType -> R.layout.search_item_voice
        ItemType.ALBUM.viewType -> R.layout.search_item_album
        ItemType.MUSIC.viewType -> R.layout.search_item_music
        // Douyin and Toutiao users share one layout, so both view types create a
        // SearchItemUserBinding.
        ItemType.USER_DOUYIN.viewType, ItemType.USER_TOUTIAO.viewType -> R.layout.search_item_user
        ItemType.POI.viewType -> R.layout.search_item_poi
        else -> R.layout.search_item_default
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding, ResultItem>,
        position: Int
    ) {
        // Written before super binds, so the item already carries its current adapter position
        // when the layout reads it.
        getItem(position).position = position
        super.onBindViewHolder(holder, position)
        holder.binding.setVariable(BR.itemClick, Consumer<ResultItem> {
            onClick(it)
        })
        // followUser is set only on user rows; the follow action calls handleUserFollow with the
        // row's item.
        if (holder.binding is SearchItemUserBinding) {
            holder.binding.setVariable(BR.followUser, Consumer<ResultItem> {
                viewModel.handleUserFollow(it)
            })
        }
        // 上报给事件
        val item = getItem(position)
        val categoryName = viewModel.getCategoryName(item.itemType)
        // Live rows are reported by roomId; the cast assumes every LIVE item is a DouyinLiveData.
        val id = when (item.itemType) {
            ItemType.LIVE.itemType -> {
                (item as DouyinLiveData).roomId.toString()
            }
            else -> item.id
        }
        // User-search categories are not reported, and eventResultReport on the view model limits
        // each id to one client_show however often the row is rebound.
        if (!categoryName.contains("UserSearch") && !viewModel.eventResultReport.contains(id)) {
            EventReporter.report("client_show") {
                it.put("group_id", id)
                it.put("page_name", "SearchResult")
                it.put("category_name", categoryName)
                it.put("show_from", 0)
                it.put("type", "content")
            }
            viewModel.eventResultReport.add(id)
        }
    }
}
