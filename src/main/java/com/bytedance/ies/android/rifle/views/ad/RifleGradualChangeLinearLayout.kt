package com.bytedance.ies.android.rifle.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The ad page's column: in gradual-change mode (the web view's scrolls are handed to [onScrollChanged]) the title bar's background fades in as the page
 * scrolls down (fully shown after [GRADUAL_DISTANCE_DP] of scrolling) and out as it scrolls back.
 */
class RifleGradualChangeLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var gradualChangeMode = false
    private var titleBarGradualLayout: View? = null

    fun setGradualChangeMode(enable: Boolean) {
        gradualChangeMode = enable
        titleBarGradualLayout?.alpha = if (enable) 0f else 1f
    }

    fun setTitleBarGradualLayout(view: View?) {
        titleBarGradualLayout = view
        if (gradualChangeMode) view?.alpha = 0f
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!gradualChangeMode) return
        val distance = GRADUAL_DISTANCE_DP * resources.displayMetrics.density
        titleBarGradualLayout?.alpha = (t / distance).coerceIn(0f, 1f)
    }

    companion object {
        private const val GRADUAL_DISTANCE_DP = 120f
    }
}
