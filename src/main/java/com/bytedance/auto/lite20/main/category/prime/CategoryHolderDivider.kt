/*
 * Holder for the divider row; it passes only its binding to BaseListHolder, so no click handler is
 * attached to dividers.
 */
package com.bytedance.auto.lite20.main.category.prime

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryDividerBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class CategoryHolderDivider(
    private val binding: HomeItemCategoryDividerBinding
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding)
