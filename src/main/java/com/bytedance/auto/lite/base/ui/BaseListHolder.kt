/*
 * Binds a row by setting its position, item and click-handler binding variables. Subclasses get
 * one hook before the bindings are flushed and one after. Without a click handler, clicks reach a
 * no-op.
 */
package com.bytedance.auto.lite.base.ui

import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

open class BaseListHolder<Binding : ViewDataBinding, Data>(
    private val binding: Binding,
    private val itemClick: ItemClick<Data> = object : ItemClick<Data> {
        override fun onClick(position: Int, id: Int, item: Data) {}
    }
) : RecyclerView.ViewHolder(binding.root) {

    fun update(position: Int, item: Data) {

        // setVariable skips any of these variables that the layout does not declare and returns
        // false.
        binding.setVariable(BR.position, position)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.click, itemClick)

        onBindVariable(binding, item)
        // Flushes pending bindings now, so the views show this item, including variables set in
        // onBindVariable, before onUpdateView runs.
        binding.executePendingBindings()
        onUpdateView(binding, item)
    }

    protected open fun onBindVariable(binding: Binding, item: Data) {}

    protected open fun onUpdateView(binding: Binding, item: Data) {}
}
