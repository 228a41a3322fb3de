/*
 * Declares a feed card holder that forwards only two kinds of click and hands the PlayViewModel to
 * its layout. On each view update it pauses or resumes the card's skv view to follow the model's
 * feed playback state.
 */
package com.bytedance.auto.lite20.main.recommend.holder

import androidx.databinding.ViewDataBinding
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendFeedBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class RecoHolderFeed(
    binding: HomeItemRecommendFeedBinding,
    click: ItemClick<SuggestCard>,
    private val vm: PlayViewModel
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, { i: Int, iN: Int, c: SuggestCard ->
    if (iN == R.id.v_card_item_click_performer) {
        click.onClick(i, iN, c)
    } else if (iN == R.id.iv_card_recommend_config) {
        click.onClick(i, iN, c)
    }
}) {
    override fun onBindVariable(b: ViewDataBinding, data: SuggestCard) {
        if (b is HomeItemRecommendFeedBinding) {
            b.setVm(this.vm)
        }
    }

    override fun onUpdateView(b: ViewDataBinding, data: SuggestCard) {
        if (b is HomeItemRecommendFeedBinding) {
            with(b.skv) {
                // A null or false isPlayingFeed counts as not playing, so the view is paused.
                if (this@RecoHolderFeed.vm.isPlayingFeed.value == true) {
                    this.resume()
                } else {
                    this.pause()
                }
            }
        }
    }
}
