/*
 * Supplies data-binding adapters for the XML attributes imgUrl, imgSrc and circleAvatarUrl. The
 * two URL adapters load images through Glide. A null or blank URL falls back to loadImageRes with
 * a default drawable.
 */
package com.bytedance.auto.lite20.personal.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.auto.lite20.personal.R

@BindingAdapter("imgUrl")
fun loadImageUrl(view: ImageView, url: String?) {
    if (!url.isNullOrBlank()) {
        // The same default drawable is shown while loading and after a failed load.
        Glide.with(view.context).load(url)
            .error(R.drawable.img_def_bg)
            .placeholder(R.drawable.img_def_bg)
            .into(view)
    } else {
        loadImageRes(view, R.drawable.img_def_bg)
    }
}


@BindingAdapter("imgSrc")
fun loadImageRes(view: ImageView, res: Int) {
  // A resource id of 0 is ignored, and the view keeps its current image.
  if (res != 0) {
    view.setImageResource(res)
  }
}

@BindingAdapter("circleAvatarUrl")
fun loadCircleImageUrl(view: ImageView, url: String?) {
  if (!url.isNullOrBlank()) {
    // The image is cropped to a circle. Only a placeholder is set, with no error drawable.
    Glide.with(view.context).load(url)
      .placeholder(R.drawable.uishell_default_avatar)
      .apply(RequestOptions().circleCrop())
      .into(view)
  } else {
    loadImageRes(view, R.drawable.uishell_default_avatar)
  }
}
