/*
 * Binds the empty-state sub-category layout as a list holder for SuggestCard items. It passes no
 * click handler and adds no update logic.
 */
package com.bytedance.auto.lite20.main.category.sub.holder

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEmptyBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class SubCategoryHolderEmpty(binding: HomeItemCategorySubEmptyBinding) :
    BaseListHolder<ViewDataBinding, SuggestCard>(binding)
