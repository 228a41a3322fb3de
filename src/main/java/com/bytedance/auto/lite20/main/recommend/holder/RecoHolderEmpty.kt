/*
 * Declares a SuggestCard list holder over HomeItemCategorySubEmptyBinding that passes no click
 * handler and adds nothing to BaseListHolder.
 */
package com.bytedance.auto.lite20.main.recommend.holder

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEmptyBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class RecoHolderEmpty(binding: HomeItemCategorySubEmptyBinding) :
    BaseListHolder<ViewDataBinding, SuggestCard>(binding)
