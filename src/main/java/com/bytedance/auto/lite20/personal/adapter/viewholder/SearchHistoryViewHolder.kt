/*
 * Binds one search-history string into a row. Only the delete icon, not the row itself, is
 * registered as a click target.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySearchHistoryItemBinding

internal class SearchHistoryViewHolder(
    private val binding: PersonalPrivacySearchHistoryItemBinding,
    listener: OnItemViewClickListener
) : BaseViewHolder<String>(binding.root, listener) {
    init {
        setClickableView(binding.searchItemDelete)
    }

    override fun bindView(title: String) {
        binding.apply {
            searchItemTitle.text = title
        }
    }
}
