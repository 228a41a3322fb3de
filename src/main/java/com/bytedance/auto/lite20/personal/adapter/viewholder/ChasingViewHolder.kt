/*
 * Binds a FeedItemModel into a chasing-list row with cover, title, duration, series name, an
 * optional time tag and a source icon. Callers that know how recent the item is use the
 * two-argument bindView, while the one-argument override hides the tag. The whole row is
 * registered as the click target at construction.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.personal.ApproximateTime
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalChasingItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaSource
import com.bytedance.auto.lite20.uishell.data.mediaSource

class ChasingViewHolder(
    private val binding: PersonalChasingItemBinding,
    listener: OnItemViewClickListener,
    private val fragment: Fragment,
) : BaseViewHolder<FeedItemModel>(binding.root, listener) {

    override fun bindView(content: FeedItemModel) {
        // Passing null makes the time tag GONE below.
        bindView(content, null)
    }

    fun bindView(content: FeedItemModel, time: ApproximateTime?) {
        binding.apply {
            ivCover.let {
                // One placeholder covers both loading and failure, and the load is sized to 160 by
                // 160.
                KGlide.with(fragment).load(content.coverUrl)
                    .error(R.drawable.personal_audio_placeholder)
                    .placeholder(R.drawable.personal_audio_placeholder)
                    .override(160, 160)
                    .into(it)
            }
            root.contentDescription = content.title
            tvTitle.text = content.title
            // duration is multiplied by 1000 before formatting, so 90 becomes 90000.
            tvDuration.text = TimeUtils.formatMS(content.duration * 1000)
            tvSeries.text = content.collectionName
            time?.let {
                tvTimeTag.visibility = View.VISIBLE
                // Each known value picks its own string, and any other value leaves the tag
                // visible with its current text.
                when (it) {
                    ApproximateTime.TODAY ->
                        tvTimeTag.setText(R.string.personal_time_tag_today)
                    ApproximateTime.YESTERDAY ->
                        tvTimeTag.setText(R.string.personal_time_tag_yesterday)
                    ApproximateTime.EARLIER ->
                        tvTimeTag.setText(R.string.personal_time_tag_earlier)
                    else -> {}
                }
            } ?: run {
                tvTimeTag.visibility = View.GONE
            }
            // A source without a matching icon clears the image, so no icon from an earlier bind
            // stays on the row.
            when (content.mediaSource) {
                MediaSource.TOUTIAO -> ivSource.setImageResource(R.drawable.personal_source_toutiao)
                MediaSource.XIMALAYA -> ivSource.setImageResource(R.drawable.personal_source_ximalaya)
                MediaSource.YUNTING -> ivSource.setImageResource(R.drawable.personal_source_yuting)
                else -> ivSource.setImageDrawable(null)
            }
        }
    }

    init {
        setClickableView(binding.root)
    }
}
