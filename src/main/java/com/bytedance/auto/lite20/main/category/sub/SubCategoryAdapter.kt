/*
 * Shows a list of SuggestCard items in a grid and reports taps on them to the home view model. For
 * each position, getItemViewType picks one of five layout ids: the last card's navType selects the
 * loading, end or empty layout, and every other card gets the vertical or square layout based on
 * the span from gridSpanSizeLookup. onCreateViewHolder turns that id back into the matching holder
 * and binding. Only the vertical and square holders get the player view model and the shared click
 * handler.
 */
package com.bytedance.auto.lite20.main.category.sub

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
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderEmpty
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderEnd
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderLoading
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderSquare
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderVertical
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEmptyBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEndBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubSquareBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubVerticalBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class SubCategoryAdapter(
    private val vmHome: HomeViewModel,
    private val vmPlayer: PlayViewModel,
    private val portrait: Boolean
) : ListAdapter<SuggestCard, BaseListHolder<ViewDataBinding, SuggestCard>>(diff) {

    companion object {
        const val TAG = "SubCategoryAdapter"
        /**
         * Cards count as the same item when their schema strings are equal, so two cards with the
         * same schema are treated as one item. Contents are never reported equal, so every matched
         * card is rebound each time a new list is submitted.
         */
        private val diff = object : DiffUtil.ItemCallback<SuggestCard>() {
            override fun areItemsTheSame(oldItem: SuggestCard, newItem: SuggestCard) =
                oldItem.schema == newItem.schema

            override fun areContentsTheSame(oldItem: SuggestCard, newItem: SuggestCard) =
                false
        }
    }

    val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Loading and end cards take 3 spans in portrait, and other cards take 1. In landscape
        // every card takes 12. For example, a regular card in portrait returns 1.
        override fun getSpanSize(position: Int): Int {
            val card = getItem(position)
            return if (card.navType == "loading") {
                if (portrait) 3 else 12
            } else if (card.navType == "end") {
                if (portrait) 3 else 12
            } else {
                if (portrait) 1 else 12
            }
        }
    }

    /**
     * The tag tells which view was tapped. The whole-card performer sets playAtHome false with
     * page "AudioFeeder", and the play icon sets it true with page "Main". Both fill in the report
     * fields on the shared card object before selectSuggestCard, and any other tag is ignored.
     */
    private val click = ItemClick<SuggestCard> { position, tag, item ->
        LogUtils.d(TAG, "onItemSelect, pos: $position, card: $item")
        if (tag == R.id.v_card_item_click_performer) {
            item.isFeed = false
            item.playAtHome = false
            item.reportEnterFrom = "click_album"
            item.reportPageName = "AudioFeeder"
            item.reportCategoryName = vmHome.currentCategoryPrime
            vmHome.selectSuggestCard(item)
        } else if (tag == R.id.iv_card_play) {
            item.isFeed = false
            item.playAtHome = true
            item.reportEnterFrom = "click_album"
            item.reportPageName = "Main"
            item.reportCategoryName = vmHome.currentCategoryPrime
            vmHome.selectSuggestCard(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        // Only the final position can become a loading, end or empty row. A final card whose
        // navType is neither "loading" nor "end" gets the empty layout, even if it is an ordinary
        // card.
        return if (position == count - 1) {
            val card = getItem(position)
            if (card.navType == "loading") {
                R.layout.home_item_category_sub_loading
            } else if (card.navType == "end") {
                R.layout.home_item_category_sub_end
            } else {
                R.layout.home_item_category_sub_empty
            }
        } else if (gridSpanSizeLookup.getSpanSize(position) == if (portrait) 1 else 12) {
            R.layout.home_item_category_sub_vertical
        } else {
            R.layout.home_item_category_sub_square
        }
    }

    override fun onBindViewHolder(holder: BaseListHolder<ViewDataBinding, SuggestCard>, position: Int) {
        // Each holder receives both the adapter position and the card at that position.
        holder.update(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListHolder<ViewDataBinding, SuggestCard> {

        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource id returned by getItemViewType. Any id not matched here,
        // including the empty layout, produces the empty holder.
        return when (viewType) {
            R.layout.home_item_category_sub_vertical -> {
                SubCategoryHolderVertical(
                    vmPlayer,
                    HomeItemCategorySubVerticalBinding.inflate(inflater, parent, false),
                    click
                )
            }
            R.layout.home_item_category_sub_square -> {
                SubCategoryHolderSquare(
                    vmPlayer,
                    HomeItemCategorySubSquareBinding.inflate(inflater, parent, false),
                    click
                )
            }
            R.layout.home_item_category_sub_loading -> {
                SubCategoryHolderLoading(
                    HomeItemCategorySubLoadingBinding.inflate(inflater, parent, false)
                )
            }
            R.layout.home_item_category_sub_end -> {
                SubCategoryHolderEnd(
                    HomeItemCategorySubEndBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                SubCategoryHolderEmpty(
                    HomeItemCategorySubEmptyBinding.inflate(inflater, parent, false)
                )
            }
        }
    }
}
