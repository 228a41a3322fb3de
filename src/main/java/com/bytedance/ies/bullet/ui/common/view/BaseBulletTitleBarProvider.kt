/*
 * Builds a container's title bar as a horizontal row of back, close-all, title, share, report and
 * more views, and sets it from a page's CommonParamsBundle. BulletTitleBar only creates and lays
 * out the views; BaseBulletTitleBarProvider makes one in initWithParams, then applies the title
 * and the back and close-all flags. initWithParams must run first, because every other provider
 * method reads the bar.
 */
package com.bytedance.ies.bullet.ui.common.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle

/** The views of a container's title bar. */
class BulletTitleBar(context: Context) {
    val titleBarRoot: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    val backView: ImageView? = icon(context)
    /**
     * Close-all, share, report and more start hidden; only setWebParams ever shows one of them,
     * and only close-all.
     */
    val closeAllView: ImageView? = icon(context).apply { visibility = View.GONE }
    val titleView: TextView? = TextView(context).apply {
        gravity = Gravity.CENTER
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        textSize = 17f
        setTextColor(Color.BLACK)
    }
    val shareView: ImageView? = icon(context).apply { visibility = View.GONE }
    val reportView: ImageView? = icon(context).apply { visibility = View.GONE }
    val moreButtonView: ImageView? = icon(context).apply { visibility = View.GONE }

    init {
        // Square icon cells 44dp on a side: at density 3.0 that is 132 px, also the bar's minimum
        // height.
        val size = (44 * context.resources.displayMetrics.density).toInt()
        titleBarRoot.minimumHeight = size
        titleBarRoot.addView(backView, LinearLayout.LayoutParams(size, size))
        titleBarRoot.addView(closeAllView, LinearLayout.LayoutParams(size, size))
        // Zero width with weight 1 gives the title all the width the icons leave, so a long title
        // is cut with an ellipsis.
        titleBarRoot.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        titleBarRoot.addView(shareView, LinearLayout.LayoutParams(size, size))
        titleBarRoot.addView(reportView, LinearLayout.LayoutParams(size, size))
        titleBarRoot.addView(moreButtonView, LinearLayout.LayoutParams(size, size))
    }

    fun setTitleBarBackgroundColor(color: Int) {
        titleBarRoot.setBackgroundColor(color)
    }

    private fun icon(context: Context) = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }
}

/**
 * Builds a container's title bar (back, close-all, title, share, report, more) and sets it from the
 * page's params. The bar is made on [initWithParams].
 */
open class BaseBulletTitleBarProvider {
    /**
     * Reading the bar before initWithParams throws UninitializedPropertyAccessException.
     */
    lateinit var bulletTitleBar: BulletTitleBar
        private set

    fun initWithParams(context: Context, uri: Uri, params: CommonParamsBundle) {
        bulletTitleBar = BulletTitleBar(context)
        setWebParams(params)
    }

    /**
     * Open so a subclass can apply more params; a null title leaves the title view empty.
     */
    open fun setWebParams(webParams: CommonParamsBundle) {
        bulletTitleBar.titleView?.text = webParams.title.value
        // Only an explicit false hides back; a missing flag (null) leaves it visible, and nothing
        // here shows it again.
        if (webParams.showBack.value == false) {
            bulletTitleBar.backView?.visibility = View.GONE
        }
        // Close-all is shown only for an explicit true; null or false keeps it hidden.
        if (webParams.showCloseAll.value == true) {
            bulletTitleBar.closeAllView?.visibility = View.VISIBLE
        }
    }

    fun setBackListener(listener: View.OnClickListener) {
        bulletTitleBar.backView?.setOnClickListener(listener)
    }

    fun setCloseAllListener(listener: View.OnClickListener) {
        bulletTitleBar.closeAllView?.setOnClickListener(listener)
    }

    /** A see-through bar over the page (e.g. for a video page). */
    fun enterImmersiveMode() {
        bulletTitleBar.setTitleBarBackgroundColor(Color.TRANSPARENT)
        bulletTitleBar.titleView?.visibility = View.GONE
    }
}
