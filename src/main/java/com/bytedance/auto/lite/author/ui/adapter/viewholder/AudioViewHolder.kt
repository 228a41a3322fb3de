/*
 * Binds one audio item into its row: a title with a fallback string, a formatted duration, an
 * optional collection subtitle, a cover image through Glide, and a source icon. The Glide provider
 * is fetched from the lambda on every bind.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder

import android.text.TextUtils
import android.view.View

import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.databinding.AuthorItemAuthorAudioBinding
import com.bytedance.auto.lite.author.ui.adapter.BaseClickEvent
import com.bytedance.auto.lite.author.utils.VideoIconMapper
import com.bytedance.auto.lite.base.glide.GlideRequestProvider
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class AudioViewHolder(
        binding: AuthorItemAuthorAudioBinding,
        listener: BaseClickEvent,
        private val requestProvider: () -> GlideRequestProvider
) : AbstractMediaBaseHolder<AuthorItemAuthorAudioBinding>(binding, listener) {

    override fun getPageCategoryName() = "author_audio"

    override fun isVideo() = false

    override fun onUpdateView(
            b: AuthorItemAuthorAudioBinding,
            audio: FeedItemModel
    ) {
        setTitleLineAttr(b.tvAudioTitle)
        // An empty or null title shows the shared no-title string.
        b.tvAudioTitle.text =
                if (!TextUtils.isEmpty(audio.title)) audio.title else context.getString(R.string.uishell_content_no_title)

        try {
            val duration = audio.duration
            // Duration is multiplied by 1000 before formatting, so 65 becomes 65000. If a
            // NumberFormatException is thrown, it is logged, and the text from the previous item
            // stays on the view.
            b.tvPlayDuration.text = TimeUtils.formatMS(duration * 1000)
        } catch (e: NumberFormatException) {
            LogUtils.e("VideoUtils", "video duration parse error.")
        }

        // The indicator and the subtitle are shown or hidden together, based only on whether
        // collectionName is empty.
        if (TextUtils.isEmpty(audio.collectionName)) {
            b.authorZipIndicator.visibility = View.GONE
            b.authorAudioSubTitle.visibility = View.GONE
        } else {
            b.authorAudioSubTitle.text = audio.collectionName
            b.authorZipIndicator.visibility = View.VISIBLE
            b.authorAudioSubTitle.visibility = View.VISIBLE
        }

        val url = audio.coverUrl

        // A cover is requested at 150 by 100 pixels, with the placeholder used both while loading
        // and on error. With no URL, loading null clears any image left from a recycled row and
        // shows the placeholder.
        if (!TextUtils.isEmpty(url)) {
            val placeholder = R.drawable.author_audio_placeholder
            requestProvider.invoke()
                    .glideRequest
                    .load(url)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .override(150, 100)
                    .into(b.imgAuthorAudio)
        } else {
            requestProvider.invoke()
                    .glideRequest
                    .load(null as String?)
                    .placeholder(R.drawable.author_audio_placeholder)
                    .into(b.imgAuthorAudio)
        }

        val sourceResId = VideoIconMapper.getDrawableResourceBy(audio.source)
        // A positive resource id means the source has an icon. Otherwise the drawable is cleared
        // and the view is hidden.
        if (sourceResId > 0) {
            b.authorAudioSourceIcon.setImageResource(sourceResId)
            b.authorAudioSourceIcon.visibility = View.VISIBLE
        } else {
            b.authorAudioSourceIcon.setImageDrawable(null)
            b.authorAudioSourceIcon.visibility = View.GONE
        }
    }
}
