/*
 * Builds a fixed, centered vertical stack of image, title, description and button, and lets
 * setStatus show, hide and fill each part from a RifleDefaultStatus.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A status page: placeholder image, title, description and a button, as its [RifleDefaultStatus] says. */
class RifleDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val placeHolder = ImageView(context)
    private val title = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER }
    private val desc = TextView(context).apply { textSize = 13f; gravity = Gravity.CENTER }
    private val button = RifleIconButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(placeHolder)
        addView(title)
        addView(desc)
        addView(button)
    }

    fun setStatus(status: RifleDefaultStatus) {
        placeHolder.visibility = if (status.hasPlaceHolder) View.VISIBLE else View.GONE
        // A drawable given directly wins; the resource id is used only when there is no drawable
        // and the id is not 0, else the image stays as it was.
        status.placeHolderDrawable?.let { placeHolder.setImageDrawable(it) }
            ?: status.placeHolderDrawableId.takeIf { it != 0 }?.let { placeHolder.setImageResource(it) }
        title.visibility = if (status.hasTitle) View.VISIBLE else View.GONE
        // The text is set even when the title is hidden.
        title.text = status.titleStr
        desc.visibility = if (status.hasDesc) View.VISIBLE else View.GONE
        desc.text = status.descStr
        button.visibility = if (status.hasButton) View.VISIBLE else View.GONE
        // The button is only restyled when it shows, so a hidden button keeps its earlier text and
        // listener.
        if (status.hasButton) {
            // Missing values fall back: BORDER style, icon -1 when the resource id is 0, empty
            // text.
            button.setIconAndText(status.buttonStyle ?: ButtonStyle.BORDER, status.buttonIconRes.takeIf { it != 0 } ?: -1, status.buttonText ?: "")
            button.setOnClickListener(status.buttonClickListener)
        }
    }
}
