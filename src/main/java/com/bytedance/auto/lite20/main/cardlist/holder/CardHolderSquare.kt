/*
 * Binds a suggestion card in the square layout. The play icon shows as playing when the player's
 * current repo id equals the card's plid, and the first three adapter positions get ranked hot
 * badges.
 */
package com.bytedance.auto.lite20.main.cardlist.holder

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemCardSquareBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class CardHolderSquare(
    private val vmPlayer: PlayViewModel,
    binding: HomeItemCardSquareBinding,
    click: ItemClick<SuggestCard>
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click) {

    /**
     * When the binding is not a HomeItemCardSquareBinding, the safe cast yields null and nothing
     * is updated.
     */
    override fun onUpdateView(b: ViewDataBinding, data: SuggestCard) {
        (b as? HomeItemCardSquareBinding)?.apply {
            val isPlay = vmPlayer.repo.repoId == data.plid
            // Both branches set a drawable, so a reused holder never keeps the playing icon from
            // an earlier card.
            ivCardPlay.background = AppCompatResources.getDrawable(
                b.root.context,
                when (isPlay) {
                    true -> R.drawable.home_ic_card_playing
                    else -> R.drawable.home_selector_card_play
                }
            )
            // Positions 0, 1 and 2 map to badges 1 to 3. Any other position, such as 5 or -1,
            // yields null, and the badge background is cleared to transparent.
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
