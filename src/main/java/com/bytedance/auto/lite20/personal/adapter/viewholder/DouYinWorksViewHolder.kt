/*
 * Binds a user's posted video into a grid cell with cover, a pinned marker and a play count.
 * Through the base class it reports shows as video items under category "MyPost".
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalDouyinWorksItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

internal class DouYinWorksViewHolder(
    private val binding: PersonalDouyinWorksItemBinding,
    listener: OnItemViewClickListener,
    private val fragment: Fragment,
) : BaseMediaViewHolder(binding.root, listener) {
    override val pageCategoryName = "MyPost"
    override val isVideo = true
    override val isAlbum = false

    override fun bindView(content: FeedItemModel) {
        binding.apply {
            ivCover.let {
                KGlide.with(fragment).load(content.coverUrl)
                    .error(R.drawable.personal_douyinworks_placeholder)
                    .placeholder(R.drawable.personal_douyinworks_placeholder)
                    .into(it)
            }
            // A missing extra, or isTop false, hides the pinned marker.
            tvTop.visibility = if (content.extra?.isTop ?: false) View.VISIBLE else View.GONE
            // A missing statistics object counts as zero plays.
            tvPlayCount.text = ViewUtils.formatCount(tvPlayCount.context, content.statistics?.playCount ?: 0L)
        }
    }

    init {
        // itemView is the binding root handed to the base class, so the whole cell is clickable.
        setClickableView(itemView)
    }
}
