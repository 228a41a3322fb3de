/*
 * Binds a UgcContent item into its row's data binding and reports taps on the row, with the item's
 * position, to the adapter's click listener.
 */
package com.bytedance.auto.lite.user.ui.adapter.ViewHolder

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.dataentity.ugc.UgcContent
import com.bytedance.auto.lite.user.databinding.ItemUserDouyinWorksBinding
import com.bytedance.auto.lite.user.ui.adapter.ContentAdapter

class DouYinWorksViewHolder(private val binding: ItemUserDouyinWorksBinding, private val itemViewClickListener :
ContentAdapter.OnItemClickListener):
    BaseViewHolder<UgcContent>(binding.root){

    init {
        // Set once per holder, so the position is read at tap time; NO_POSITION means the row is
        // no longer bound to an item, and the tap is dropped.
        binding.root.setOnClickListener {
            if(adapterPosition == RecyclerView.NO_POSITION)
                return@setOnClickListener
            itemViewClickListener.onItemViewClick(it,adapterPosition)
        }
    }

    override fun bindView(content: UgcContent?) {
        if(content != null){
            binding.content = content
            binding.position = adapterPosition
            // Applies the binding now rather than on the next frame, so the row shows the new item
            // before it is measured.
            binding.executePendingBindings()
        }
    }
}
