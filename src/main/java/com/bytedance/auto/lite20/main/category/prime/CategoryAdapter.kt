/*
 * Feeds SuggestCard items into a RecyclerView and picks one of three holders by each card's
 * navType: "divider" gets the divider layout, "entrance" gets the video layout, and any other
 * value gets the audio layout. The same navType drives gridSpanSizeLookup, which the owning
 * GridLayoutManager has to be given so that dividers fill a whole line. Video and audio holders
 * share one click handler that passes the tapped card to HomeViewModel.selectSuggestCard, and
 * dividers get no click handler.
 */
package com.bytedance.auto.lite20.main.category.prime

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryAudioBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryDividerBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryVideoBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

/**
 * 分类页 内容列表 适配器
 */
class CategoryAdapter(vmHome: HomeViewModel) :
    ListAdapter<SuggestCard, BaseListHolder<ViewDataBinding, @JvmSuppressWildcards SuggestCard>>(object :
        DiffUtil.ItemCallback<SuggestCard>() {
        /**
         * Cards count as the same item when their schema strings are equal, so DiffUtil can keep
         * or move the holder of a card that stays in the list across submitList calls.
         */
        override fun areItemsTheSame(oldItem: SuggestCard, newItem: SuggestCard): Boolean = oldItem.schema == newItem.schema

        /**
         * This always returns false, so every card matched by schema is reported as changed and
         * rebound after each submitList, even when its data is identical.
         */
        override fun areContentsTheSame(oldItem: SuggestCard, newItem: SuggestCard): Boolean = false
    }) {

    companion object {
        const val TAG = "CategoryAdapter"
    }

    // Built once per adapter and shared by every video and audio holder; the position is only
    // logged.
    private val click: ItemClick<SuggestCard> = ItemClick { position, _, card ->
        LogUtils.d(TAG, "onItemSelect, pos: $position, card: $card")
        vmHome.selectSuggestCard(card)
    }

    /**
     * Grid 布局的 spanSize 信息
     */
    val gridSpanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            // Example in the fragment's 12-span grid: a divider takes all 12 spans and sits alone
            // on its line, and every other card takes 4, so three cards fit side by side.
            override fun getSpanSize(position: Int): Int {
                val item = getItem(position)
                return when (item.navType) {
                    "divider" -> 12
                    else -> 4
                }
            }
        }

    // Layout resource ids double as view types, so each id returned here needs a matching branch
    // in onCreateViewHolder, where an unknown id also falls through to the audio layout.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.navType) {
            "divider" -> R.layout.home_item_category_divider
            "entrance" -> R.layout.home_item_category_video
            else -> R.layout.home_item_category_audio
        }
    }

    override fun onBindViewHolder(
        holder: BaseListHolder<ViewDataBinding, @JvmSuppressWildcards SuggestCard>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = getItem(position)
        holder.update(position, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseListHolder<ViewDataBinding, @JvmSuppressWildcards SuggestCard> {
        // Every branch of the when assigns holder, so the non-null assertion at the return cannot
        // fail.
        var holder: BaseListHolder<ViewDataBinding, SuggestCard>? = null
        when (viewType) {
            R.layout.home_item_category_divider -> {
                val binding =
                    HomeItemCategoryDividerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                // The divider holder gets no click, so tapping a divider selects nothing.
                holder = CategoryHolderDivider(binding)
            }
            R.layout.home_item_category_video -> {
                val binding =
                    HomeItemCategoryVideoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                holder = CategoryHolderVideo(binding, click)
            }
            else -> {
                val binding =
                    HomeItemCategoryAudioBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                holder = CategoryHolderAudio(binding, click)
            }
        }
        return holder!!
    }
}
