/*
 * Concrete list adapter whose item layout and view holder come from constructor arguments, so one
 * class can serve audio, video and short video lists. The layout id also serves as the view type,
 * and the lifecycle owner is handed to the parent class through getParentLifecycleOwner.
 */
package com.bytedance.auto.lite.author.ui.adapter

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.author.ui.adapter.viewholder.AbstractMediaBaseHolder

class AuthorMediaAdapter<T : ViewDataBinding>(
        val lifecycleOwner: LifecycleOwner,
        onItemClick: BaseClickEvent,
        @LayoutRes
        private val res: Int,
        private val holder: (binding: T, onItemClick: BaseClickEvent) -> AbstractMediaBaseHolder<T>
) : AuthorMediaBaseListAdapter<T>(onItemClick) {

    override fun setItemLayout() = res

    override fun getViewHolder(
            binding:T,
            event: BaseClickEvent) = holder.invoke(binding, event)

    override fun getParentLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner
    }
}
