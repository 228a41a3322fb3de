/*
 * Renders a button from an inflated layout holding an icon and a label, and colors both with
 * either a solid or a bordered dark background. Construction inflates the layout into this view
 * and applies the solid style. setIconAndText later records an icon resource, reapplies the chosen
 * style so the icon is tinted to match the text color, and then sets the label.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.utils.RifleViewUtils

class RifleIconButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Icon drawable resource to tint; -1 means none was given, and both style methods then leave
     * the icon view untouched.
     */
    private var mIconRes: Int = -1
    private var mIconView: ImageView? = null
    private var mText: TextView? = null

    /**
     * Fixed to SOLID, so updateColorMode always picks the solid style during construction.
     */
    private val mButtonStyle = ButtonStyle.SOLID

    init {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.rifle_layout_icon_button, this, true)
        mIconView = view.findViewById(R.id.iv_icon)
        mText = view.findViewById(R.id.tv_text)

        updateColorMode()
    }

    private fun updateBorderStyle() {
        setBackgroundResource(R.drawable.rifle_bg_default_button_border_dark)
        mText?.setTextColor(context.resources.getColor(R.color.uikit_reverse_tPrimary_dark)) ?: throw NullPointerException()
        mIconView?.takeIf { mIconRes != -1 }?.let {
            RifleViewUtils.setSVGDrawableByColor(context, it, mIconRes, R.color.uikit_reverse_tPrimary_dark)
        }
    }

    private fun updateColorMode() {
        if (mButtonStyle == ButtonStyle.SOLID) {
            updateSolidStyle()
        } else {
            updateBorderStyle()
        }
    }

    private fun updateSolidStyle() {
        setBackgroundResource(R.drawable.rifle_bg_default_button_solid_dark)
        mText?.run {
            setTextColor(this@RifleIconButton.context.resources.getColor(R.color.ConstTextInverse))
        }
        mIconView?.takeIf { mIconRes != -1 }?.let {
            RifleViewUtils.setSVGDrawableByColor(context, it, mIconRes, R.color.ConstTextInverse)
        }
    }

    /**
     * Empty string when the label view was not found or holds no text.
     */
    fun getTextString() = if (mText == null) "" else mText!!.text?.toString() ?: ""

    fun setIconAndText(style: ButtonStyle, iconRes: Int, strRes: Int) {
        setIconAndText(style, iconRes, context.getString(strRes))
    }

    fun updateText(str: String?) {
        mText?.text = str
    }

    fun setIconAndText(style: ButtonStyle?, iconRes: Int, str: String?) {
        // Stored before the style update because that update reads mIconRes to tint the icon; a
        // null or SOLID style takes the solid branch.
        mIconRes = iconRes
        if (style == ButtonStyle.BORDER) {
            updateBorderStyle()
        } else {
            updateSolidStyle()
        }
        mText!!.text = str
    }
}
