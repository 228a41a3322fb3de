/*
 * Base adapter for author media feeds. It diffs FeedItemModel lists, inflates one data-binding
 * layout for every row, and builds holders through the subclass factory. It also reports a
 * client_show event the first time each itemId is bound. The layout id returned by setItemLayout
 * travels as the view type from getItemViewType into onCreateViewHolder, which inflates it.
 */
package com.bytedance.auto.lite.author.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.bytedance.auto.lite.author.ui.adapter.viewholder.AbstractMediaBaseHolder
import com.bytedance.auto.lite.base.glide.GlideListAdapter
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

abstract class AuthorMediaBaseListAdapter<T : ViewDataBinding>(
    private val onItemClick: BaseClickEvent
) :
    GlideListAdapter<FeedItemModel, AbstractMediaBaseHolder<T>>(
        object : DiffUtil.ItemCallback<FeedItemModel>() {
            override fun areItemsTheSame(
                oldItem: FeedItemModel,
                newItem: FeedItemModel
            ): Boolean {
                // The identity key is chosen from the old item only: if the old item is a video,
                // vid is compared; otherwise itemId is compared.
                return if (oldItem.mediaType == VIDEO_TYPE) {
                    oldItem.vid == newItem.vid
                } else {
                    oldItem.itemId == newItem.itemId
                }
            }

            override fun areContentsTheSame(
                oldItem: FeedItemModel,
                newItem: FeedItemModel
            ): Boolean {
                // Returning false makes DiffUtil report every matched item as changed, so all of
                // them are rebound after each submitted list.
                return false
            }
        }) {
    companion object {
        const val VIDEO_TYPE = "video"
    }

    // This set holds the itemIds already reported. Nothing here removes an entry, so each id is
    // reported at most once per adapter instance, even across rebinds and duplicate rows.
    private val staticRecords: MutableSet<String> by lazy { LinkedHashSet<String>() }

    private fun createBinding(@LayoutRes layoutId: Int, view: ViewGroup): T {
        return DataBindingUtil.inflate(LayoutInflater.from(view.context), layoutId, view, false)
    }

    @LayoutRes
    abstract fun setItemLayout(): Int

    abstract fun getViewHolder(binding: T, event: BaseClickEvent): AbstractMediaBaseHolder<T>

    final override fun getItemViewType(position: Int): Int {
        return setItemLayout()
    }

    override fun onBindViewHolder(holder: AbstractMediaBaseHolder<T>, position: Int) {
        val item = getItem(position)
        holder.update(position, item)
        if (!staticRecords.contains(item.itemId)) {
            staticRecords.add(item.itemId)
            holder.reportClientShow(item)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractMediaBaseHolder<T> {
        val binder = createBinding(viewType, parent)
        return getViewHolder(binder, onItemClick)
    }
}
