/*
 * Shows Suggest items as search_match_item rows bound to the SearchViewModel, and reports
 * trending_words_show the first time each suggestion text is bound.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite20.search.BR
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.data.Suggest
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.bytedance.cube.launch.applog.EventReporter

class InputMatchAdapter(val viewModel: SearchViewModel) :
    BaseSearchAdapter<Suggest>(InputMatchDiffCallback()) {
    override fun getLayoutId(viewType: Int): Int = R.layout.search_match_item

    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewDataBinding, Suggest>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.setVariable(BR.viewModel, viewModel)
        val item = getItem(position)
        // eventKeywordReport lives on the view model and is shared with SuggestAdapter, so a text
        // shown in either list is reported once, even when a row is rebound after scrolling.
        if (!viewModel.eventKeywordReport.contains(item.text)) {
            EventReporter.report("trending_words_show") {
                it.put("content", item.text)
            }
            viewModel.eventKeywordReport.add(item.text)
        }
    }
}
