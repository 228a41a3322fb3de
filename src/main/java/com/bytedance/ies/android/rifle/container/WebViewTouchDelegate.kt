package com.bytedance.ies.android.rifle.container

import android.view.MotionEvent
import android.view.View
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import org.json.JSONObject

/**
 * Sees a page's touches first: the host's touch delegate may take them, and with scroll control on
 * a page that may not scroll vertically keeps its parent from scrolling with it. A page's broadcast
 * with "canScrollVertically" changes that.
 */
class WebViewTouchDelegate(private val webView: SSWebView) : SSWebView.WebViewEventDelegate {
    var canScrollVertically: Boolean = true
    var enableScrollControl: Boolean = false
    var outTouchDelegate: View.OnTouchListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enableScrollControl && !canScrollVertically) {
            webView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return outTouchDelegate?.onTouch(webView, event) == true
    }

    fun handleJsBroadcastEvent(params: Any?) {
        val json = params as? JSONObject ?: return
        if (json.has(KEY_CAN_SCROLL_VERTICALLY)) {
            canScrollVertically = json.optBoolean(KEY_CAN_SCROLL_VERTICALLY, canScrollVertically)
        }
    }

    companion object {
        private const val KEY_CAN_SCROLL_VERTICALLY = "canScrollVertically"
    }
}
