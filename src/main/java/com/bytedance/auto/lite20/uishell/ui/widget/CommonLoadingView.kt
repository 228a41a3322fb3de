/*
 * A loading overlay: init inflates the tip layout into this centered vertical LinearLayout over a
 * dark background, callers toggle it with showLoading and hideLoading, and setTipText changes the
 * message, either from a string resource or directly.
 */
package com.bytedance.auto.lite20.uishell.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bytedance.auto.lite20.uishell.R

/**
 * 加载提示View
 */
class CommonLoadingView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyle, defStyleRes) {
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.uishell_loading_view, this, true)
        this.gravity = Gravity.CENTER
        this.orientation = VERTICAL
        // getDrawable on a color resource yields a color drawable filling the view.
        this.background = ResourcesCompat.getDrawable(resources, R.color.base_black_90, null)
    }

    fun hideLoading() {
        visibility = View.GONE
    }

    fun setTipText(strRes: Int) {
        val text = context.resources.getString(strRes)

        setTipText(text)
    }

    fun setTipText(tips: String) {
        // Looked up on every call; the !! throws if the inflated layout lacks tx_loading_tips.
        findViewById<TextView>(R.id.tx_loading_tips)!!.text = tips
    }

    fun showLoading() {
        visibility = View.VISIBLE
    }
}
