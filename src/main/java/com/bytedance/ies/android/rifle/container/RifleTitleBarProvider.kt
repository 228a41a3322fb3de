/*
 * Styles the Bullet title bar from a page's CommonParamsBundle. setWebParams hides the share,
 * report and more buttons, lets the base class apply the params, and then calls
 * setNormalButtonState. That method sets the bar background and title color and resets every icon
 * to its normal drawable.
 */
package com.bytedance.ies.android.rifle.container

import android.view.View
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle
import com.bytedance.ies.bullet.ui.common.view.BaseBulletTitleBarProvider

class RifleTitleBarProvider : BaseBulletTitleBarProvider() {

    fun setNormalButtonState(webParams: CommonParamsBundle) {
        // A color of -2 selects the rifle_bg_titlebar drawable. When navBarColor or its value is
        // null, the comparison is still true but nothing is set, so only an explicit -2 uses the
        // drawable.
        if ((webParams.navBarColor?.value)?.color != -2) {
            webParams.navBarColor?.value?.let {
                bulletTitleBar.titleBarRoot.setBackgroundColor(it.color)
            }
        } else {
            bulletTitleBar.titleBarRoot.setBackgroundResource(R.drawable.rifle_bg_titlebar)
        }

        // Same test for the title text, but -2 leaves the current text color untouched.
        if ((webParams.titleTextColor?.value)?.color != -2) {
            webParams.titleTextColor?.value?.let {
                bulletTitleBar.titleView?.setTextColor(it.color)
            }
        }
        // Whatever the params say, the title is shown and every icon is reset to its normal
        // drawable.
        bulletTitleBar.titleView?.visibility = View.VISIBLE
        bulletTitleBar.closeAllView?.setImageResource(R.drawable.rifle_web_titlebar_close_normal)
        bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_normal)
        bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_normal)
        bulletTitleBar.moreButtonView?.setImageResource(R.drawable.rifle_web_titlebar_more_normal)
    }

    override fun setWebParams(webParams: CommonParamsBundle) {
        bulletTitleBar.shareView?.visibility = View.GONE
        bulletTitleBar.reportView?.visibility = View.GONE
        bulletTitleBar.moreButtonView?.visibility = View.GONE
        // The three buttons are hidden before the base call, so any visibility the base class sets
        // for them is what remains.
        super.setWebParams(webParams)
        setNormalButtonState(webParams)

    }

}
