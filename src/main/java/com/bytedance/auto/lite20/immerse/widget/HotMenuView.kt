/*
 * Shows a count label and a thumbnail inside an inflated view-binding layout, and forwards taps on
 * its root to the replaceable click lambda, which does nothing by default.
 */
package com.bytedance.auto.lite20.immerse.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotMenuBinding

class HotMenuView @JvmOverloads constructor(c: Context, attrs: AttributeSet?): FrameLayout(c, attrs) {
    private val binding =
        ImmerseHotMenuBinding.inflate(LayoutInflater.from(c), this, true)

    var click: () -> Unit = {}

    init {
        // click is read when the tap happens, so assigning it after construction still takes
        // effect.
        binding.root.setOnClickListener {
            click()
        }
    }

    fun setHotCountText(countStr: String) {
        binding.tvCount.text = countStr
    }

    /**
     * Returns Glide's target so the caller can clear or track the load. Each call starts a new
     * load into ivThumb, replacing any earlier request on that view.
     */
    fun setHotThumb(url: String): ViewTarget<ImageView, Drawable> {
        val imageView = binding.ivThumb
        return Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

}
