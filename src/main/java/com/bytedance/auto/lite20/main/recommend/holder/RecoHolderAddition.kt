/*
 * Provides the RecoHolderAddition list holder and two data-binding adapters for ImageView. srcFill
 * shows a picture with Glide and fills the view's background with the picture's dominant colour,
 * which shows around the picture under FIT_CENTER. shade instead sets a left-to-right gradient,
 * picked by position from a file-private colour table.
 */
package com.bytedance.auto.lite20.main.recommend.holder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendAdditionBinding
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard

private val colorBackup = Color.parseColor("#3D4B57")
private val colorGradients = listOf(
    Pair(Color.parseColor("#CCE23D3E"), Color.parseColor("#CCFC9264")),
    Pair(Color.parseColor("#CC1498B0"), Color.parseColor("#CC9FD5CA")),
    Pair(Color.parseColor("#CCCE145A"), Color.parseColor("#CCF55280")),
    Pair(Color.parseColor("#CC3D2DA0"), Color.parseColor("#CC8966D4")),
    Pair(Color.parseColor("#CC1E64D5"), Color.parseColor("#CC56A6F5")),
)

class RecoHolderAddition(
    binding: HomeItemRecommendAdditionBinding,
    click: ItemClick<SuggestCard>,
) : BaseListHolder<ViewDataBinding, SuggestCard>(binding, click)

@BindingAdapter("srcFill")
fun srcFill(iv: ImageView, url: String) {
    iv.showPicWithMainColorBg(url)
}

@BindingAdapter("shade")
fun shade(iv: ImageView, position: Int) {
    iv.showGradient(position)
}

fun ImageView.showGradient(position: Int) {
    // Positions count from 1: position 1 takes pair 0, position 5 takes pair 4, and position 6
    // wraps back to pair 0.
    val pair = colorGradients[(position - 1) % 5]
    val shade = GradientDrawable().apply {
        colors = intArrayOf(pair.first, pair.second)
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
    }
    this.setImageDrawable(shade)
}

fun ImageView.showPicWithMainColorBg(url: String) {
    this.scaleType = ImageView.ScaleType.FIT_CENTER
    // The same request is sent to two targets below, so both loads use one URL and the same
    // placeholder and error drawables.
    val request = Glide.with(context)
        .asBitmap()
        .load(url)
        .error(R.drawable.uishell_ic_default_cover)
        .placeholder(R.drawable.uishell_ic_default_cover)
    request.into(this)
    // Second load paints the background with the picture's dominant colour
    request.into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            Palette.from(resource).generate {
                // Palette works asynchronously, and with no dominant swatch the background falls
                // back to colorBackup.
                setBackgroundColor(it?.dominantSwatch?.rgb ?: colorBackup)
            }
        }

        // Left empty because the bitmap is only read for its colour and never kept.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
