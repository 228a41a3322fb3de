/*
 * Shows a list of Int tab values as search_tab_item rows, binding each value as item and the
 * SearchViewModel as viewModel after the base bind.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite20.search.BR
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.vm.SearchViewModel

class TabAdapter(val viewModel: SearchViewModel) :
    BaseSearchAdapter<Int>(TabDiffCallback()) {
    override fun getLayoutId(viewType: Int) = R.layout.search_tab_item

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding, Int>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.setVariable(BR.viewModel, viewModel)
    }
}
