/*
 * A composite bar button that inflates its own layout and configures it from XML attributes: the
 * icon drawable goes to both image views, the title text goes to the label, and a boolean flag
 * chooses between the titled layout and the solo icon.
 */
package com.bytedance.auto.lite20.main.bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bytedance.auto.lite20.main.R

class HomeBarBtn(
    private val context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {

    val ivIconSolo: ImageView
    val ivIcon: ImageView
    private val tvTitle: TextView

    init {
        // Attaching to this FrameLayout makes the inflated views its children, so the lookups
        // below find them; a missing id throws during construction.
        LayoutInflater.from(context).inflate(R.layout.home_layout_home_bar_btn, this, true)
        ivIconSolo = findViewById<ImageView>(R.id.iv_icon_solo)!!
        ivIcon = findViewById<ImageView>(R.id.iv_icon)!!
        tvTitle = findViewById<TextView>(R.id.tv_title)!!

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HomeBarBtn,
            0, 0
        )
        // indexCount covers only attributes actually set in the XML, so an unset enable_title
        // leaves each view's visibility as the layout file defines it.
        val num = ta.indexCount
        if (num > 0) {
            (0 until num).forEach { i ->
                when (val idx = ta.getIndex(i)) {
                    R.styleable.HomeBarBtn_icon -> {
                        ivIconSolo.setImageDrawable(ta.getDrawable(idx))
                        ivIcon.setImageDrawable(ta.getDrawable(idx))
                    }
                    R.styleable.HomeBarBtn_title -> {
                        tvTitle.text = ta.getText(idx)
                    }
                    R.styleable.HomeBarBtn_enable_title -> {
                        // With a title the icon sits beside it; without one the solo icon is shown instead
                        tvTitle.isVisible = ta.getBoolean(idx, true)
                        ivIcon.isVisible = ta.getBoolean(idx, true)
                        ivIconSolo.isVisible = !ta.getBoolean(idx, true)
                    }
                }
            }
        }
    }
}
