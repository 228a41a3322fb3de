/*
 * Binds one short video item: a cover image sized 240 by 340, and a like count label that appears
 * only when statistics supply one. The nested decoration spaces items horizontally in the short
 * video list.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.databinding.AuthorItemShortVideoBinding
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.base.glide.GlideRequestProvider
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class ShortVideoViewHolder(
        binding: AuthorItemShortVideoBinding,
        listener: BaseClickEvent,
        private val requestProvider: () -> GlideRequestProvider
) : AbstractMediaBaseHolder<AuthorItemShortVideoBinding>(binding, listener) {

    override fun getPageCategoryName() = "author_short_video"

    override fun isVideo() = true

    override fun onUpdateView(
            binding: AuthorItemShortVideoBinding,
            video: FeedItemModel
    ) {
        // Null or blank cover URLs show the placeholder instead.
        video.coverUrl?.takeIf { it.isNotBlank() }?.run {
            // The run block's value is the non-null target returned by into, so the elvis branch
            // runs only for a null or blank URL. Unlike the audio and video holders, blank strings
            // are treated as missing here.
            val placeholder = R.drawable.author_short_video_placeholder
            requestProvider.invoke()
                    .glideRequest
                    .load(this)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .override(240, 340)
                    .into(binding.imgShort)
        } ?: requestProvider.invoke()
                .glideRequest
                .load(null as String?)
                .placeholder(R.drawable.author_short_video_placeholder)
                .into(binding.imgShort)

        // A null statistics or likeCount hides the label. A negative count returns from let with a
        // non-null value, so the elvis is skipped and the label keeps its text and visibility from
        // the last bind.
        video.statistics?.likeCount?.let {
            if (it < 0) return@let
            binding.tvShortDiggCount.text = context.getString(R.string.author_dig_count,
                    ViewUtils.formatCount(context, it))

            binding.tvShortDiggCount.visibility = View.VISIBLE
        } ?: kotlin.run { binding.tvShortDiggCount.visibility = View.GONE }
    }

    class ViewPaddingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val dividerH = context.resources
                .getDimensionPixelSize(R.dimen.author_content_shortvideo_holder_padding_horizon)

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Each side gets half the padding, so two neighbours are a full dividerH apart. For
            // example, 24 pixels gives 12 per side and 24 between items, while the outer edges get
            // 12.
            outRect.left = dividerH / 2
            outRect.right = dividerH / 2
        }
    }
}
