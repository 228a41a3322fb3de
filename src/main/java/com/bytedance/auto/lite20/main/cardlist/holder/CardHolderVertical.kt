/*
 * Binds a suggestion card in the vertical layout. The play icon shows as playing when the player's
 * repo id matches the card's plid, and only the top three positions get a hot badge.
 */
package com.bytedance.auto.lite20.main.cardlist.holder

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemCardVerticalBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class CardHolderVertical(
    private val vmPlayer: PlayViewModel,
    binding: HomeItemCardVerticalBinding,
    click: ItemClick<SuggestCard>
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click) {

    /**
     * Any binding other than HomeItemCardVerticalBinding is skipped by the safe cast.
     */
    override fun onUpdateView(b: ViewDataBinding, data: SuggestCard) {
        (b as? HomeItemCardVerticalBinding)?.apply {
            val isPlay = vmPlayer.repo.repoId == data.plid
            // Every bind sets the icon again, so a holder reused for another card drops a stale
            // playing state.
            ivCardPlay.background = AppCompatResources.getDrawable(
                b.root.context,
                when (isPlay) {
                    true -> R.drawable.home_ic_card_playing
                    else -> R.drawable.home_selector_card_play
                }
            )
            // For example, position 1 shows the second badge, while position 3 or -1 gives null
            // and falls through to a transparent background.
            when (adapterPosition) {
                0 -> R.drawable.home_ic_hot_badge_1
                1 -> R.drawable.home_ic_hot_badge_2
                2 -> R.drawable.home_ic_hot_badge_3
                else -> null
            }?.let {
                ivCardHotBadge.setBackgroundResource(it)
            } ?: ivCardHotBadge.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
