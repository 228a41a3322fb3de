/*
 * Builds a full-width row of fixed height that inflates its own follow layout into itself and
 * centers it. On demand, it recolors the background and the text for the followed or unfollowed
 * state. Construction must finish before updateStyle is called, because the `!!` on the looked-up
 * text view throws if the layout has not supplied that view.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

class CarPlayProfileFollowButton @JvmOverloads constructor(mContext: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0)
    : LinearLayout(mContext, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(mContext).inflate(R.layout.compoent_follow_button, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // -1 is MATCH_PARENT. The height is the shared 40dp value from the companion, converted to
        // pixels once when the companion is initialized.
        layoutParams = LinearLayout.LayoutParams(-1, buttonHeight)
    }

    fun updateStyle(isFollow: Boolean) {
        // Each call parses the background drawable from XML again: the followed state gets the red
        // shape and the other state gets the grey one.
        if (isFollow) {
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_red_full_rectangular))
            findViewById<TextView>(R.id.car_play_txt_follow)!!.setTextColor(resources.getColor(R.color.s10))
        } else {
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_grey_full_rectangular))
            findViewById<TextView>(R.id.car_play_txt_follow)!!
                    .setTextColor(resources.getColor(R.color.unfollow_tx_color))
        }
    }

    companion object {
        private val buttonHeight = com.ss.android.ugc.aweme.utils.ui.dpToPx(40).toInt()
    }
}
