/*
 * Binds one long video item: a title with a fallback string and the shared title line settings, a
 * play count, a duration, a cover image at 240 by 140, and a source icon when the layout has that
 * view.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder

import android.text.TextUtils
import android.view.View

import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.databinding.AuthorItemAuthorVideoBinding
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.author.utils.VideoIconMapper
import com.bytedance.auto.lite.base.glide.GlideRequestProvider
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class VideoViewHolder(
        binding: AuthorItemAuthorVideoBinding,
        listener: BaseClickEvent,
        private val requestProvider: () -> GlideRequestProvider
) : AbstractMediaBaseHolder<AuthorItemAuthorVideoBinding>(binding, listener) {

    override fun getPageCategoryName() = "author_video"

    override fun isVideo() = true

    override fun onUpdateView(
            binding: AuthorItemAuthorVideoBinding,
            video: FeedItemModel
    ) {
        setTitleLineAttr(binding.tvVideoTitle)
        binding.tvVideoTitle.text =
            if (!TextUtils.isEmpty(video.title)) video.title else
                context.getString(R.string.uishell_content_no_title)

        // A missing statistics block or playCount shows as zero rather than hiding the label.
        binding.tvPlayNum.text = context.getString(
                R.string.author_play_count,
                ViewUtils.formatCount(context, video.statistics?.playCount ?: 0L)
        )

        try {
            val duration = video.duration
            // Duration is multiplied by 1000 before formatting, so 90 becomes 90000. A
            // NumberFormatException is logged, and the label keeps the previous row's text.
            binding.tvVideoTime.text = TimeUtils.formatMS(duration * 1000)
        } catch (e: NumberFormatException) {
            LogUtils.e("VideoUtils", "video duration parse error.")
        }

        val url = video.coverUrl
        // Only an empty or null URL takes the placeholder-only branch; a blank URL is still
        // requested. Loading null there replaces the image of a recycled row.
        if (!TextUtils.isEmpty(url)) {
            val placeholder = R.drawable.author_video_placeholder
            requestProvider.invoke()
                    .glideRequest
                    .load(url)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .override(240, 140)
                    .into(binding.imgBg)
        } else {
            requestProvider.invoke()
                    .glideRequest
                    .load(null as String?)
                    .placeholder(R.drawable.author_video_placeholder)
                    .into(binding.imgBg)
        }

        val sourceResId = VideoIconMapper.getDrawableResourceBy(video.source)
        // The binding field is nullable, so layouts without this view skip the icon step. A
        // positive id shows the icon, and anything else clears and hides it.
        binding.tvVideoSourceIcon?.let {
            if (sourceResId > 0) {
                it.setImageResource(sourceResId)
                it.visibility = View.VISIBLE
            } else {
                it.setImageDrawable(null)
                it.visibility = View.GONE
            }
        }
    }
}
