/*
 * Binds a listened audio item into a history row and, through the base class, reports shows as
 * audio under category "AudioHistory". Besides cover, title and duration, it hides the series line
 * when there is no collection name and picks a source icon. It then writes either a play-complete
 * label or the played percentage. Progress comes from historyDurationMs in the item's extra,
 * measured against the duration scaled to milliseconds.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalHistoryAudioItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.historyDurationMs
import com.bytedance.auto.lite20.uishell.data.mediaSource
import com.bytedance.auto.lite20.uishell.data.isPlayComplete

internal class HistoryAudioViewHolder(
    private val binding: PersonalHistoryAudioItemBinding,
    listener: OnItemViewClickListener,
    private val fragment: Fragment,
) : BaseMediaViewHolder(binding.root, listener) {

    override val pageCategoryName = "AudioHistory"
    override val isVideo = false
    override val isAlbum = false

    override fun bindView(content: FeedItemModel) {
        binding.apply {
            ivCover.let {
                KGlide.with(fragment).load(content.coverUrl)
                    .error(R.drawable.personal_audio_placeholder)
                    .placeholder(R.drawable.personal_audio_placeholder)
                    .override(160, 160)
                    .into(it)
            }
            root.contentDescription = content.title
            tvTitle.text = content.title
            tvDuration.text = TimeUtils.formatMS(content.duration * 1000)
            val series = content.collectionName
            tvSeries.text = series
            // A name of only spaces also counts as empty, so the text and its icon are hidden
            // together.
            if (TextUtils.isEmpty(series) || series.isBlank()) {
                tvSeries.visibility = View.GONE
                ivSeries.visibility = View.GONE
            } else {
                tvSeries.visibility = View.VISIBLE
                ivSeries.visibility = View.VISIBLE
            }
            // Unknown sources clear the icon so none stays from an earlier bind.
            when (content.mediaSource) {
                MediaSource.TOUTIAO -> ivSource.setImageResource(R.drawable.personal_source_toutiao)
                MediaSource.XIMALAYA -> ivSource.setImageResource(R.drawable.personal_source_ximalaya)
                MediaSource.YUNTING -> ivSource.setImageResource(R.drawable.personal_source_yuting)
                else -> ivSource.setImageDrawable(null)
            }
            val durationMs = content.duration * 1000
            if (content.isPlayComplete) {
                tvProgress.text =
                    fragment.getString(R.string.personal_history_audio_play_complete)
            } else {
                // Played share of the item in percent
                val progress = if (durationMs > 0) {
                    ((content.extra?.historyDurationMs ?: 0L) * 100 / durationMs).toInt()
                } else {
                    0
                }
                // Any result below 1, including a missing history, shows the "less than 1" string
                // instead of a number.
                tvProgress.text = if (progress >= 1) {
                    fragment.getString(
                        R.string.personal_history_audio_play_progress,
                        progress.toString()
                    )
                } else {
                    fragment.getString(R.string.personal_history_audio_play_progress_less_than_1)
                }
                tvDuration.text = TimeUtils.formatMS(durationMs.toInt())
            }
        }
    }

    init {
        setClickableView(binding.root)
    }
}
