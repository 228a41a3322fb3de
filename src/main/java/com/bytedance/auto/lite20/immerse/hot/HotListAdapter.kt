/*
 * Shows hot-list items in a RecyclerView, matching old and new items by sentenceId. Every holder
 * gets the same throttled click handler and the view model, so a tap accepted by the handler sends
 * its position to vm.selectHotItemAt.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotItemTopicBinding
import com.bytedance.auto.lite20.uishell.data.HotListItem
import com.bytedance.auto.lite20.uishell.hot.HotViewModel

/**
 * 热榜列表适配器
 */
class HotListAdapter constructor(private val vm: HotViewModel) :
    ListAdapter<HotListItem, HotListHolder>(object :
        DiffUtil.ItemCallback<HotListItem>() {
        override fun areItemsTheSame(oldItem: HotListItem, newItem: HotListItem): Boolean {
            return oldItem.sentenceId == newItem.sentenceId
        }

        override fun areContentsTheSame(oldItem: HotListItem, newItem: HotListItem): Boolean {
            // Always false, so each item that survives a list update is treated as changed and
            // rebound.
            return false
        }
    }) {

    companion object {
        const val TAG = "HotListAdapter"

        private const val CLICK_INTERVAL = 1000
    }

    private var lastClickTime = 0L
    // One handler is shared by all holders, so the one-second throttle covers the whole list, not
    // each row.
    private val click = ItemClick<HotListItem> { position, _, _ ->
        val now = SystemClock.elapsedRealtime()
        // Example: last accepted tap at 5000 ms; a tap at 5800 (gap 800) is dropped, and a tap at
        // 6001 (gap 1001) is accepted.
        if ((now - lastClickTime) > CLICK_INTERVAL) {
            lastClickTime = now
            vm.selectHotItemAt(position)
        }
    }

    override fun onBindViewHolder(holder: HotListHolder, position: Int) {
        val item = getItem(position)
        holder.update(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotListHolder {
        val binding = ImmerseHotItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotListHolder(binding, click, vm)
    }
}
