/*
 * Base ListAdapter for the search lists: onCreateViewHolder inflates the data-binding layout that
 * the subclass's getLayoutId picks for the view type, and onBindViewHolder hands the row's item to
 * a BindingViewHolder. Subclasses override onBindViewHolder, call super first, and then set extra
 * variables on holder.binding.
 */
package com.bytedance.auto.lite20.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.search.BR

/**
 * 搜索相关的adapter基类，对应的binding都需要含有item和viewHolder两个变量
 */
abstract class BaseSearchAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) :
    ListAdapter<T, BaseSearchAdapter.BindingViewHolder<ViewDataBinding, T>>(diffCallback) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding, T>,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewDataBinding, T> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            getLayoutId(viewType),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    abstract fun getLayoutId(viewType: Int): Int

    class BindingViewHolder<VB : ViewDataBinding, T>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: T) {
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.viewHolder, this)
            // Applies the new values at once, so the row is measured with its content and not a
            // frame later.
            binding.executePendingBindings()
        }
    }
}
