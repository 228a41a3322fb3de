/*
 * Binds a square sub-category card, forwards clicks to the given ItemClick, and shows whether the
 * card's playlist is the one currently loaded in the player.
 */
package com.bytedance.auto.lite20.main.category.sub.holder

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubSquareBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class SubCategoryHolderSquare(
    private val vmPlayer: PlayViewModel,
    binding: HomeItemCategorySubSquareBinding,
    click: ItemClick<SuggestCard>
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click) {
    override fun onUpdateView(b: ViewDataBinding, data: SuggestCard) {
        // If the binding is of any other type, the update returns early and the icon keeps
        // whatever background it had.
        val binding = b as? HomeItemCategorySubSquareBinding ?: return
        // A card counts as playing when the player repo id equals the card's plid. When it
        // matches, the fixed playing icon is shown; otherwise the play selector drawable is used.
        val isPlaying = vmPlayer.repo.repoId == data.plid
        binding.ivCardPlay.background =
            AppCompatResources.getDrawable(
                b.root.context,
                if (isPlaying) {
                    R.drawable.home_ic_card_playing
                } else {
                    R.drawable.home_selector_card_play
                }
            )
    }
}
