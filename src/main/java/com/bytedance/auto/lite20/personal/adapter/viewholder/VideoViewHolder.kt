/*
 * Binds one liked or collected video to its row: the title (with a fallback when blank), the
 * formatted play count, the duration, a source icon and the cover image, with the whole row
 * registered as clickable. The category type passed in only chooses the reported page category,
 * and the item is flagged as a video, not an album.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalVideoItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.mediaSource

class VideoViewHolder(private val binding: PersonalVideoItemBinding,
                      listener: OnItemViewClickListener,
                      private val fragment: Fragment,
                      private val categoryType: String?)
    : BaseMediaViewHolder(binding.root, listener) {

    init {
        setClickableView(binding.root)
    }

    /**
     * Only the exact value "like" maps to "MyLike"; null or any other value gives "MyCollection".
     */
    override val pageCategoryName: String get() = if (categoryType == "like") "MyLike"
        else "MyCollection"

    override fun bindView(content: FeedItemModel) {
        binding.root.contentDescription = content.title
        binding.tvTitle.text = if (content.title.isNotBlank()) content.title
            else fragment.requireContext().getText(R.string.uishell_content_no_title)
        // Missing statistics or play count are treated as 0, so the text is always filled in.
        binding.tvPlayCount.text = fragment.getString(R.string.author_play_count,
            ViewUtils.formatCount(fragment.context, content.statistics?.playCount ?: 0L))
        // The duration is scaled by 1000 before formatting, so a duration of 75 is passed as
        // 75000.
        binding.tvDuration.text = TimeUtils.formatMS(content.duration * 1000)
        val source = content.mediaSource
        // Sources other than Xigua and Douyin clear the icon, so a reused row keeps none from its
        // previous item.
        when(source) {
            MediaSource.XIGUA -> binding.ivSource.setImageResource(R.drawable.personal_item_type_xigua)
            MediaSource.DOUYIN -> binding.ivSource.setImageResource(R.drawable.personal_item_type_douyin)
            else -> binding.ivSource.setImageDrawable(null)
        }
        KGlide.with(fragment).load(content.coverUrl)
            .error(R.drawable.personal_video_placeholder)
            .placeholder(R.drawable.personal_video_placeholder).apply {
                // Only Xigua covers are loaded at a fixed size
                if (content.mediaSource == MediaSource.XIGUA) {
                    override(320, 180)
                }
            }
            .into(binding.ivCover)
    }

    override val isVideo: Boolean = true

    override val isAlbum: Boolean = false
}
