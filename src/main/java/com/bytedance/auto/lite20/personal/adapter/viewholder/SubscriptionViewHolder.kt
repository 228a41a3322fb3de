/*
 * Binds one subscribed album to its row. It loads the cover through KGlide at 304 by 304, with the
 * same placeholder shown while loading and on error. It fills in the title, which also serves as
 * the row's content description, a source icon and the formatted update time. The whole row is
 * registered as the clickable view, and the overridden properties give the page category
 * "MySubscribe" and mark the item as an album, not a video.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalSubscriptionItemBinding
import com.bytedance.auto.lite20.personal.formattedUpdateTime
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.mediaSource

class SubscriptionViewHolder(private val binding: PersonalSubscriptionItemBinding,
                             listener: OnItemViewClickListener,
                             private val fragment: Fragment) : BaseMediaViewHolder(binding.root, listener) {
    init {
        setClickableView(binding.root)
    }

    override fun bindView(content: FeedItemModel) {
        KGlide.with(fragment).load(content.coverUrl)
            .error(R.drawable.personal_subscription_placeholder)
            .placeholder(R.drawable.personal_subscription_placeholder)
            .override(304, 304)
            .into(binding.ivChasing)
        binding.root.contentDescription = content.title
        binding.tvTitle.text = content.title
        val source = content.mediaSource
        // Only Toutiao, Ximalaya and Yunting get an icon; any other source clears the image, so a
        // reused row keeps no icon from the item bound before it.
        when(source) {
            MediaSource.TOUTIAO -> binding.ivSource.setImageResource(R.drawable.personal_source_toutiao)
            MediaSource.XIMALAYA -> binding.ivSource.setImageResource(R.drawable.personal_source_ximalaya)
            MediaSource.YUNTING -> binding.ivSource.setImageResource(R.drawable.personal_source_yuting)
            else -> binding.ivSource.setImageDrawable(null)
        }
        binding.tvUpdateTime.text = content.formattedUpdateTime
    }

    override val pageCategoryName: String
        get() = "MySubscribe"

    override val isVideo: Boolean = false

    override val isAlbum: Boolean = true
}
