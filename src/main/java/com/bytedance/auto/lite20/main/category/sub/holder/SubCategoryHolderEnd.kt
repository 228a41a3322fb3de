/*
 * Binds the end-of-list sub-category layout as a SuggestCard list holder. It has no click handler
 * and no per-item update.
 */
package com.bytedance.auto.lite20.main.category.sub.holder

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEndBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class SubCategoryHolderEnd(binding: HomeItemCategorySubEndBinding) :
    BaseListHolder<ViewDataBinding, SuggestCard>(binding)
