/*
 * Binds a watched video into a history row with cover, title, duration, a progress label and a
 * progress bar. Through the base class it reports shows as video under category "XiguaHistory".
 * The played percent comes from historyDurationMs in the item's extra, measured against the
 * duration in milliseconds.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalHistoryVideoItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.historyDurationMs
import com.bytedance.auto.lite20.uishell.data.isPlayComplete
import kotlin.math.max

internal class HistoryVideoViewHolder(
    private val binding: PersonalHistoryVideoItemBinding,
    listener: OnItemViewClickListener,
    private val fragment: Fragment,
) : BaseMediaViewHolder(binding.root, listener) {
    override val pageCategoryName = "XiguaHistory"
    override val isVideo = true
    override val isAlbum = false

    override fun bindView(content: FeedItemModel) {
        binding.apply {
            ivCover.let {
                KGlide.with(fragment).load(content.coverUrl)
                    .error(R.drawable.personal_video_placeholder)
                    .placeholder(R.drawable.personal_video_placeholder)
                    .override(320, 180)
                    .into(it)
            }
            root.contentDescription = content.title
            tvTitle.text = content.title
            val durationMs = content.duration * 1000
            tvDuration.text = TimeUtils.formatMS(durationMs.toInt())
            if (content.isPlayComplete) {
                tvPlayProgress.text =
                    fragment.getString(R.string.personal_history_video_play_complete)
                // A completed item fills the bar to 100 whatever the stored position.
                pbProgress.progress = 100
            } else {
                // Played share of the item in percent
                val progress = if (durationMs > 0) ((content.extra?.historyDurationMs ?: 0L) * 100 / durationMs).toInt() else 0
                tvPlayProgress.text = if (progress >= 1) {
                    fragment.getString(R.string.personal_history_video_play_progress, progress.toString())
                } else {
                    fragment.getString(R.string.personal_history_video_play_progress_less_than_1)
                }
                // The bar never drops below 5, so at 0 or 3 percent it still shows a sliver while
                // the label reads "less than 1" or 3.
                pbProgress.progress = max(5, progress)
            }
        }
    }

    init {
        setClickableView(binding.root)
    }
}
