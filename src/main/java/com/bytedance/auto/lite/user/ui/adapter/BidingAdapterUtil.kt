/*
 * Loads the URL from a layout's "img" attribute into an ImageView with Glide, showing the default
 * drawable while loading and on failure.
 */
package com.bytedance.auto.lite.user.ui.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.user.R

@BindingAdapter("img")
fun bindImg(view: ImageView, imgUrl: String?) {
    // A null URL leaves the view's current image unchanged.
    if(imgUrl != null)
        Glide.with(view.context)
            .load(imgUrl)
            .placeholder(R.drawable.img_def_bg)
            .error(R.drawable.img_def_bg)
            .into(view)
}
