/*
 * Data-binding adapters that let layout XML attributes drive image loading, text, selection state,
 * drawable sizing, constraint ratios, refresh behaviour and margins. Each function stands alone:
 * the binding framework picks one by the attribute names in its annotation and calls it again
 * whenever a bound value changes. The layout-param adapters edit the view's current params in
 * place and then reassign them so the change is applied.
 */
package com.bytedance.auto.lite20.uishell.ext

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.auto.lite.base.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.roundToInt

/**
 * With requireAll false the adapter runs when only some of the four attributes are set; the unset
 * ones arrive as null.
 */
@BindingAdapter(requireAll = false, value = ["src", "placeholder", "error", "corner"])
fun bindImageUrl(
    view: ImageView,
    src: Any?,
    placeholder: Drawable?,
    error: Drawable?,
    corner: Float?
) {
    var requestBuilder = Glide.with(view.context).asBitmap()
        .placeholder(placeholder)
        .error(error)
        .load(src)
    LogUtils.d("bindImageUrl", "xx corner $corner")
    if (corner != null && corner.toInt() > 0) {
        // The radius is truncated to whole pixels, so 8.7 gives 8; without a corner value, or
        // with one below a whole pixel, the image is not rounded.
        requestBuilder = requestBuilder.transform(RoundedCorners(corner.toInt()))
    }
    // into(view) starts the load and binds the request to the view, so a newer binding replaces an
    // earlier pending request.
    requestBuilder.into(view)
}

@BindingAdapter("imageResource")
fun setImageResource(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("spannableText")
fun setSpannableText(textView: TextView, text: SpannableString) {
    textView.text = text
}

@BindingAdapter("selected")
fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

/**
 * Width and height are truncated to whole pixels, and a missing one falls back to the drawable's
 * minimum size, so width 24.6 with no height gives bounds 24 by minimumHeight.
 */
@BindingAdapter(requireAll = false, value = ["drawableStartBinding", "drawableWidth", "drawableHeight"])
fun drawableConfig(textView: TextView, drawableStartBinding: Drawable, drawableWidth: Float?, drawableHeight: Float?) {
    val width = drawableWidth?.toInt() ?: drawableStartBinding.minimumWidth
    val height = drawableHeight?.toInt() ?: drawableStartBinding.minimumHeight
    // setCompoundDrawables draws with the bounds exactly as set, so they must be assigned before
    // the call.
    drawableStartBinding.setBounds(0, 0, width, height)
    textView.setCompoundDrawables(drawableStartBinding, null, null, null)
}

@BindingAdapter("layout_constraintDimensionRatio")
fun constraintDimensionRatio(sv: View, ratioStr: String) {
    val layoutParans = sv.layoutParams
    // Views whose parent is not a ConstraintLayout are left unchanged.
    if (layoutParans is ConstraintLayout.LayoutParams) {
        layoutParans.dimensionRatio = ratioStr
        // Reassigning the params triggers a new layout pass so the ratio takes effect.
        sv.layoutParams = layoutParans
    }
}

@BindingAdapter("srlEnableLoadMore")
fun setEnableLoadMore(view: SmartRefreshLayout, enabled: Boolean) {
    view.setEnableLoadMore(enabled)
}

@BindingAdapter("android:layout_marginBottom")
fun setBottomMargin(view: View, bottomMargin: Float) {
    // The cast needs parent params that support margins; the other three margins are kept and the
    // value is rounded, so 12.5 becomes 13.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        bottomMargin.roundToInt()
    )
    view.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginEnd")
fun setEndMargin(view: View, endMargin: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // The value is written into the right margin slot, keeping left, top and bottom as they were.
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        endMargin.roundToInt(),
        layoutParams.bottomMargin
    )
    view.layoutParams = layoutParams
}
