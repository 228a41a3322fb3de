/*
 * Binds the loading sub-category layout as a SuggestCard list holder. It passes no click handler
 * and no custom update logic.
 */
package com.bytedance.auto.lite20.main.category.sub.holder

import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class SubCategoryHolderLoading(binding: HomeItemCategorySubLoadingBinding) :
    BaseListHolder<ViewDataBinding, SuggestCard>(binding)
