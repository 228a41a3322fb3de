/*
 * Shows recommendation cards in a grid, picking a layout and holder from each card's navType and
 * letting loading and end rows take a wider span. The layout resource id doubles as the view type,
 * so getItemViewType, onCreateViewHolder and the span lookup all switch on the same constants.
 * Card clicks flow from the holders through one shared handler into the home view model, while
 * feed holders also receive the player view model.
 */
package com.bytedance.auto.lite20.main.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.databinding.ItemEmpty2Binding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.EmptyHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEndBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendAdditionBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendFeedBinding
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendLocalBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.recommend.holder.RecoHolderAddition
import com.bytedance.auto.lite20.main.recommend.holder.RecoHolderEnd
import com.bytedance.auto.lite20.main.recommend.holder.RecoHolderFeed
import com.bytedance.auto.lite20.main.recommend.holder.RecoHolderLoading
import com.bytedance.auto.lite20.main.recommend.holder.RecoHolderLocal
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

/**
 * portrait selects the span sizes below; the two view models are passed on only to the holders
 * that need them.
 */
class RecoListAdapter(
    private val vmHome: HomeViewModel,
    private val vmPlayer: PlayViewModel,
    private val portrait: Boolean
) : ListAdapter<SuggestCard, BaseListHolder<ViewDataBinding, SuggestCard>>(object :
    DiffUtil.ItemCallback<SuggestCard>() {
    /**
     * Cards count as the same item when their schema strings match, which lets DiffUtil detect
     * moves and removals.
     */
    override fun areItemsTheSame(oldItem: SuggestCard, newItem: SuggestCard): Boolean {
        return oldItem.schema == newItem.schema
    }

    override fun areContentsTheSame(
        oldItem: SuggestCard,
        newItem: SuggestCard
    ): Boolean {
        // Returning false means every matched card is rebound on each submitList, even when
        // nothing in it changed.
        return false
    }
}) {

    companion object {
        const val TAG = "RecoListAdapter2"
    }

    // Normal cards take 1 span in portrait and 6 in landscape, and loading or end rows take twice
    // that; with a grid of 2 or 12 spans, a row holds two cards or one full-width footer.
    val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (getItemViewType(position)) {
                R.layout.item_empty -> 0
                R.layout.home_item_category_sub_loading -> {
                    if (portrait) {
                        2
                    } else {
                        12
                    }
                }
                R.layout.home_item_category_sub_end -> {
                    if (portrait) {
                        2
                    } else {
                        12
                    }
                }
                else -> {
                    if (portrait) {
                        1
                    } else {
                        6
                    }
                }
            }
        }
    }

    // Only clicks on the card's click performer set the report fields before selecting the card;
    // the config icon and the location view trigger other view model actions, and any other view
    // id is ignored.
    private val click = ItemClick<SuggestCard> { position, viewId, model ->
        if (viewId == R.id.v_card_item_click_performer) {
            LogUtils.d(TAG, "onItemSelect, pos: $position, card: $model")
            // The report fields are written onto the card object itself, so they stay on it after
            // the click.
            model.reportEnterFrom = "click_main"
            model.reportPageName = "AudioFeeder"
            model.reportCategoryName = "Null"
            vmHome.selectSuggestCard(model)
        } else if (viewId == R.id.iv_card_recommend_config) {
            vmHome.configPreference()
        } else if (viewId == R.id.ll_card_location) {
            vmHome.updateLocation()
        }
    }

    // Several navType values share the addition layout; an unlisted navType yields item_empty,
    // which onCreateViewHolder then renders with EmptyHolder.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).navType) {
            "entrance", "collection", "folder_no_bar", "album_audio", "album_video", "hot", "live" -> R.layout.home_item_recommend_addition
            "feed" -> R.layout.home_item_recommend_feed
            "local" -> R.layout.home_item_recommend_local
            "loading" -> R.layout.home_item_category_sub_loading
            "end" -> R.layout.home_item_category_sub_end
            else -> R.layout.item_empty
        }
    }

    override fun onBindViewHolder(
        holder: BaseListHolder<ViewDataBinding, SuggestCard>,
        position: Int
    ) {
        val item = getItem(position)
        // Binding is left entirely to the holder, which receives both the position and the card.
        holder.update(position, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseListHolder<ViewDataBinding, SuggestCard> {
        val inflater = LayoutInflater.from(parent.context)
        // Each holder gets only what it uses: feed holders get the click handler and player view
        // model, local holders the click handler and home view model, addition holders just the
        // click handler, and loading and end rows neither; any other view type falls back to an
        // empty holder.
        return when (viewType) {
            R.layout.home_item_category_sub_loading -> RecoHolderLoading(
                HomeItemCategorySubLoadingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            R.layout.home_item_category_sub_end -> RecoHolderEnd(
                HomeItemCategorySubEndBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            R.layout.home_item_recommend_feed -> RecoHolderFeed(
                HomeItemRecommendFeedBinding.inflate(inflater, parent, false),
                click,
                vmPlayer
            )
            R.layout.home_item_recommend_local -> RecoHolderLocal(
                HomeItemRecommendLocalBinding.inflate(inflater, parent, false),
                click,
                vmHome
            )
            R.layout.home_item_recommend_addition -> RecoHolderAddition(
                HomeItemRecommendAdditionBinding.inflate(inflater, parent, false),
                click
            )
            else -> EmptyHolder(
                ItemEmpty2Binding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

}
