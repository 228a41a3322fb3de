/*
 * Tells DiffUtil how to match feed items, using plain equality for both item identity and item
 * contents.
 */
package com.bytedance.auto.lite20.personal.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItemModel>() {
    /**
     * Any change to an item's contents makes it count as a different item.
     */
    override fun areItemsTheSame(oldItem: FeedItemModel, newItem: FeedItemModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FeedItemModel, newItem: FeedItemModel): Boolean {
        return oldItem == newItem
    }
}
