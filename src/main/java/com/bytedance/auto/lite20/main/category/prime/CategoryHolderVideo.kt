/*
 * Holder for the video card layout, which CategoryAdapter uses for navType "entrance"; it passes
 * its binding and the shared click handler to BaseListHolder.
 */
package com.bytedance.auto.lite20.main.category.prime

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryVideoBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class CategoryHolderVideo(
    private val binding: HomeItemCategoryVideoBinding,
    private val click: ItemClick<SuggestCard>
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click)
