/*
 * Draws a back or close icon chosen by the icon_type attribute and, on click, navigates up through
 * the NavController found from this view unless clickInterceptor consumes the click; setBtnType
 * later swaps only the image.
 */
package com.bytedance.auto.lite20.uishell.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.Navigation

import com.bytedance.auto.lite20.uishell.R

/**
 * Function: 统一返回图标
 */
class BackView(ctx: Context, attrs: AttributeSet?) : AppCompatImageView(ctx, attrs), View.OnClickListener {

    init {
        val typeArray = ctx.theme.obtainStyledAttributes(attrs, R.styleable.BackView, 0, 0)
        // A missing attribute defaults to Navigate (0); any value other than 0 or 1 makes
        // fromInt's first() throw NoSuchElementException.
        val iconType = IconType.fromInt(typeArray.getInt(R.styleable.BackView_icon_type, IconType.Navigate.type))
        val description = when (iconType) {
            IconType.Navigate -> {
                setImageResource(R.drawable.base_btn_back_normal)
                "返回"
            }
            IconType.Cross -> {
                setImageResource(R.drawable.base_ic_btn_close_normal)
                "关闭"
            }
        }
        contentDescription = description
        setOnClickListener(this)
        setBackgroundResource(R.drawable.uishell_pressed_selector)
    }

    // Returns true to consume the click and skip navigating up
    var clickInterceptor: (() -> Boolean)? = {
        false
    }

    override fun onClick(v: View?) {
        // A null interceptor compares unequal to true, so navigation still happens; only an
        // explicit true skips it.
        if (clickInterceptor?.invoke() != true) {
            // Throws IllegalStateException if no NavController is set on this view or an ancestor.
            Navigation.findNavController(this).navigateUp()
        }
    }

    fun setBtnType(iconType: IconType) {
        val resId =
            if (iconType == IconType.Navigate) R.drawable.base_btn_back_normal else R.drawable.base_ic_btn_close_normal
        setImageResource(resId)
    }

    enum class IconType(val type: Int) {
        Navigate(0),
        Cross(1);

        companion object {
            fun fromInt(type: Int) = values().first { it.type == type }
        }
    }
}
