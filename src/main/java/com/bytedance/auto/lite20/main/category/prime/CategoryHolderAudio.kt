/*
 * Holder for the audio card layout, which CategoryAdapter uses for any navType other than
 * "divider" or "entrance"; it passes its binding and the shared click handler to BaseListHolder.
 */
package com.bytedance.auto.lite20.main.category.prime

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryAudioBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

class CategoryHolderAudio(
    private val binding: HomeItemCategoryAudioBinding,
    private val click: ItemClick<SuggestCard>
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click)
