/*
 * Declares a SuggestCard list holder over HomeItemCategorySubLoadingBinding that passes no click
 * handler and adds nothing to BaseListHolder.
 */
package com.bytedance.auto.lite20.main.recommend.holder

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class RecoHolderLoading(binding: HomeItemCategorySubLoadingBinding) :
    BaseListHolder<ViewDataBinding, SuggestCard>(binding)
