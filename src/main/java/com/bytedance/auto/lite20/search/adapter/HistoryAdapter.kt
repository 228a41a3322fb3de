/*
 * Shows search-history strings as search_history_item rows and gives every row the SearchViewModel
 * as its viewModel variable.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite20.search.BR
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.vm.SearchViewModel

class HistoryAdapter(val viewModel: SearchViewModel) :
    BaseSearchAdapter<String>(HistoryDiffCallback()) {
    override fun getLayoutId(viewType: Int) = R.layout.search_history_item

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding, String>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // The base bind has already executed its pending bindings, so this value is applied on the
        // next binding pass.
        holder.binding.setVariable(BR.viewModel, viewModel)
    }
}
