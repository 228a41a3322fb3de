/*
 * Data-binding adapters that let layout XML set backgrounds, images, content descriptions, click
 * listeners, progress drawables and compound drawables through custom attributes. Images are
 * loaded through Glide as bitmaps, and each image adapter does nothing when its string is null or
 * empty, which leaves the view's current image in place.
 */
package com.bytedance.auto.lite.capture.common

import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.base.util.setDrawable
import com.bytedance.auto.lite.capture.R

@BindingAdapter("bgRes")
fun bgRes(view: View, @DrawableRes resId: Int) {
    view.setBackgroundResource(resId)
}

/**
 * With requireAll = false, any of the three attributes may be absent, and data binding then passes
 * 0 for a missing placeholder or error.
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "error"], requireAll = false)
fun bindImageUrl(view: ImageView, url: String?, placeholder: Int, error: Int) {
    if (!url.isNullOrEmpty()) {
        Glide.with(view.context)
                .asBitmap()
                .placeholder(placeholder)
                .error(error)
                .load(url)
                .into(view)
    }
}

@BindingAdapter(value = ["imageBlurBitmap"])
fun imageBlurBitmap(view: ImageView, url: String?) {
    if (!url.isNullOrEmpty()) {
        Glide.with(view.context)
                .asBitmap()
                .load(url)
                .placeholder(view.drawable)
                .transform(
                        GlideBlurTransformation(
                                view.context, 20f, R.color.transaction_gd_color40
                        )
                )
                .override(100)
                .into(view)
    }
}

@BindingAdapter(value = ["imageFromBitmap"])
fun imageFromBitmap(view: ImageView, imageBitmap: String?) {
    if (!imageBitmap.isNullOrEmpty()) {
        // The string is decoded as Base64 without padding, and the raw bytes are handed to Glide
        // as image data.
        val bytes = Base64.decode(imageBitmap, Base64.NO_PADDING)
        Glide.with(view.context)
                .asBitmap()
                .load(bytes)
                .into(view)
    }
}

@BindingAdapter("imageSrcRes")
fun imageSrcRes(iv: ImageView, @DrawableRes resId: Int) {
    iv.setImageResource(resId)

    // Only these drawables get a spoken description. Any other resource maps to 0, and the content
    // description is then left unchanged.
    val descRes = when(resId) {
        R.drawable.ic_capture_btn_start_record,
        R.drawable.ic_capture_fast_record
                -> R.string.capture_voice_start_action
        R.drawable.ic_capture_btn_stop_record_enable
                -> R.string.capture_voice_pause_action
        R.drawable.ic_capture_btn_take_photo
                -> R.string.str_capture_mode_photo
        else -> 0
    }

    if (descRes > 0) {
        iv.contentDescription = iv.context.getString(descRes)
    }
}

@BindingAdapter(value = ["click"])
fun onClick(view: View, onClick: View.OnClickListener) {
    view.setDebounceOnClickListener(onClickListener = onClick)
}

@BindingAdapter("progressDrawable")
fun progressDrawable(pb: ProgressBar, @DrawableRes resId: Int) {
    // A resource id of 0 means unset and is skipped, which keeps the bar's existing drawable.
    if(resId > 0) {
        pb.progressDrawable = pb.context.resources.getDrawable(resId)
    }
}

@BindingAdapter(
    value = [
    "drawableLeft", "drawableTop", "drawableRight", "drawableBottom"
    ],
    requireAll = false
)
fun setDrawable(
        tv: TextView,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
) {
    tv.setDrawable(left, top, right, bottom)
}
