/*
 * Shows a list of BaseData items as data-bound rows. Each row inflates the single layout the
 * subclass returns from setItemLayout and is wrapped in an ItemHolder that carries the shared
 * click handler. On bind, the item and its position go to that holder. Submitted lists are matched
 * by id alone.
 */
package com.bytedance.auto.lite.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<Binding : ViewDataBinding, Data : BaseData>(
    private val onItemClick: BaseClickEvent<Data>
) : ListAdapter<Data, BaseListHolder<ViewDataBinding, Data>>(
    object : DiffUtil.ItemCallback<Data>() {
        override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
            // This always reports changed contents, so every item whose id survives a submit is
            // rebound. Changes made in place to the same object therefore still show up.
            return false
        }
    }
) {

    abstract fun setItemLayout(): Int

    private fun <T: ViewDataBinding> createBinding(layoutId: Int, parent: ViewGroup): T {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
    }

    // The layout id doubles as the view type, so onCreateViewHolder gets it directly as the layout
    // to inflate, and all rows share one type.
    final override fun getItemViewType(position: Int)
        = setItemLayout()

    final override fun onBindViewHolder(holder: BaseListHolder<ViewDataBinding, Data>, position: Int) {
        holder.update(position, getItem(position))
    }
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListHolder<ViewDataBinding, Data> {
        val binding = createBinding<ViewDataBinding>(viewType, parent)
        return ItemHolder(binding, onItemClick)
    }
}
