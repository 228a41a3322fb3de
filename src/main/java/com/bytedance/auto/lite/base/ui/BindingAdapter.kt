/*
 * Provides data-binding adapters for layout attributes: Glide image loading from a URL or a Base64
 * string, a direct resource image, three visibility switches, and a click listener that drops
 * clicks arriving too soon after the last accepted one.
 */
package com.bytedance.auto.lite.base.ui

import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * requireAll = false allows any subset of these attributes. Omitted ones arrive as null or 0, so
 * the size override is skipped.
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "error", "circleCrop", "width", "height"], requireAll = false)
fun bindImageUrl(view: ImageView, imageUrl: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean?, width: Int = 0, height: Int = 0) {
    val request = Glide.with(view.context).asBitmap()
        .placeholder(placeholder)
        .error(error)
        .load(imageUrl)

    // Both sizes must be positive; for example, width 120 with height 0 keeps Glide's own sizing.
    if (width > 0 && height > 0) {
        request.override(width, height)
    }

    if (circleCrop == true) {
        request.apply(RequestOptions().circleCrop())
    }

    request.into(view)
}

@BindingAdapter(value = ["imageBitmapStr", "placeholderRes", "errorRes"], requireAll = false)
fun imageBitmap(view: ImageView, imageBitmapStr: String?, placeholderRes: Drawable?, errorRes: Drawable?) {

    // A null or empty string leaves the view unchanged, keeping whatever image it already shows.
    if (imageBitmapStr.isNullOrEmpty()){
        return
    }

    // The decoded bytes go to Glide, which decodes them as an image.
    val imageBitmap =  Base64.decode(imageBitmapStr, Base64.NO_PADDING)

    Glide.with(view.context).asBitmap()
        .load(imageBitmap)
        .placeholder(placeholderRes)
        .error(errorRes)
        .into(view)
}

@BindingAdapter("imageResId")
fun imageBitmap(view: ImageView, imageResId: Int) {
    view.setImageResource(imageResId)
}

@BindingAdapter("visible")
fun visible(view: View, is2Visible: Boolean) {
    // false keeps the view's layout space (INVISIBLE), whereas show false below uses GONE and
    // frees it.
    view.visibility = if (is2Visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("invisible")
fun invisible(view: View, is2InVisible: Boolean) {
    view.visibility = if (is2InVisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("show")
fun show(view: View, is2Show: Boolean) {
    view.visibility = if (is2Show) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["onClickDebounce", "delayTimeMs"], requireAll = false)
fun clickDebounce(view: View, clickListener: View.OnClickListener, delayTimeMs: Long = 1000) {
    // The timer starts when the listener is bound, so early clicks are dropped too. With
    // delayTimeMs 1000, a click 500 ms after binding is ignored, and after a click accepted at
    // time t, the next one is accepted only once more than 1000 ms have passed.
    var clickTime = System.currentTimeMillis()
    view.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (System.currentTimeMillis() - clickTime > delayTimeMs) {
                clickListener.onClick(v)
                clickTime = System.currentTimeMillis()
            }
        }
    })
}
