/*
 * Shows suggestion cards in a RecyclerView grid, diffing submitted lists by schema and creating a
 * vertical, square or empty holder for each view type. The view type comes from the span size
 * lookup, which returns 12 for every position, so each item gets the vertical holder. Every card
 * holder gets the shared click callback, which sets report fields on the card and passes it to the
 * home view model.
 */
package com.bytedance.auto.lite20.main.cardlist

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
import com.bytedance.auto.lite20.main.cardlist.holder.CardHolderSquare
import com.bytedance.auto.lite20.main.cardlist.holder.CardHolderVertical
import com.bytedance.auto.lite20.main.category.sub.holder.SubCategoryHolderEmpty
import com.bytedance.auto.lite20.main.databinding.HomeItemCardSquareBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCardVerticalBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEmptyBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class CardListAdapter(
    private val vmHome: HomeViewModel,
    private val vmPlayer: PlayViewModel
) : ListAdapter<SuggestCard, BaseListHolder<ViewDataBinding, SuggestCard>>(
    object : DiffUtil.ItemCallback<SuggestCard>() {
        /**
         * Cards match by schema, so a card whose schema is unchanged keeps its position as a
         * change rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: SuggestCard, newItem: SuggestCard): Boolean {
            return oldItem.schema == newItem.schema
        }

        /**
         * Returning false makes DiffUtil treat every matched card as changed, so each submitList
         * rebinds all retained items.
         */
        override fun areContentsTheSame(oldItem: SuggestCard, newItem: SuggestCard): Boolean {
            return false
        }
    }
) {

    // getItemViewType also reads this lookup, so span size and layout stay tied: 12 selects the
    // vertical card and any other value the square one.
    val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 12
        }
    }

    // Layout resource ids serve only as view type keys that onCreateViewHolder maps back to a
    // binding class.
    override fun getItemViewType(position: Int): Int {
        val cnt = gridSpanSizeLookup.getSpanSize(position)
        return if (cnt == 12) {
            R.layout.home_item_category_sub_vertical
        } else {
            R.layout.home_item_category_sub_square
        }
    }

    override fun onBindViewHolder(
        holder: BaseListHolder<ViewDataBinding, SuggestCard>,
        position: Int
    ) {
        val card = getItem(position)
        holder.update(position, card)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseListHolder<ViewDataBinding, SuggestCard> {
        val inflater = LayoutInflater.from(parent.context)
        val holder: BaseListHolder<ViewDataBinding, SuggestCard>
        if (viewType == R.layout.home_item_category_sub_vertical) {
            val b = HomeItemCardVerticalBinding.inflate(inflater, parent, false)
            holder = CardHolderVertical(vmPlayer, b, click)
        } else if (viewType == R.layout.home_item_category_sub_square) {
            val b = HomeItemCardSquareBinding.inflate(inflater, parent, false)
            holder = CardHolderSquare(vmPlayer, b, click)
        } else {
            // Any other view type falls back to the empty-category holder, which gets no click
            // callback.
            val b = HomeItemCategorySubEmptyBinding.inflate(inflater, parent, false)
            holder = SubCategoryHolderEmpty(b)
        }
        return holder
    }

    // Initialised along with the adapter, so it exists before any holder is created. Both targets
    // clear isFeed and playAtHome and set the same enter-from and category values; only
    // reportPageName differs. Clicks on any other view id are ignored.
    private val click = ItemClick<SuggestCard> { i, viewId, c ->
        LogUtils.d(TAG, "onItemSelect, pos: $i, card: $c")
        if (viewId == R.id.v_card_item_click_performer) {
            c.isFeed = false
            c.playAtHome = false
            c.reportEnterFrom = "click_album"
            c.reportPageName = "AudioFeeder"
            c.reportCategoryName = "Null"
            vmHome.selectSuggestCard(c)
        } else if (viewId == R.id.iv_card_play) {
            c.isFeed = false
            c.playAtHome = false
            c.reportEnterFrom = "click_album"
            c.reportPageName = "Main"
            c.reportCategoryName = "Null"
            vmHome.selectSuggestCard(c)
        }
    }

    companion object {
        const val TAG = "XmlyHotAdapter"
    }
}
