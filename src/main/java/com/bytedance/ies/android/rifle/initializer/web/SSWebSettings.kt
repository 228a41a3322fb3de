/*
 * Gathers the WebView settings for hardware layer, long click and media gesture with chained
 * setters. Nothing reaches the WebView until apply(webView) is called.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.content.Context
import android.view.View
import android.webkit.WebView

/** The container's WebView settings: hardware layer, long click, media gesture. */
class SSWebSettings private constructor(private val context: Context) {
    private var hardwareAcceleration = true
    private var longClick = true
    private var mediaPlaybackRequiresUserGesture = true

    /**
     * Each setter only records its value and returns this, so the calls can be chained.
     */
    fun enableHardwareAcceleration(enable: Boolean) = apply { hardwareAcceleration = enable }

    fun enableLongClick(enable: Boolean) = apply { longClick = enable }

    fun setMediaPlaybackRequiresUserGesture(requires: Boolean) = apply { mediaPlaybackRequiresUserGesture = requires }

    fun apply(webView: WebView) {
        // With the defaults the layer type and long-click behaviour are left as they are; only a
        // false value changes them.
        if (!hardwareAcceleration) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        if (!longClick) {
            // A listener that always returns true consumes the long press, so the WebView's own
            // long-press handling does not run.
            webView.setOnLongClickListener { true }
            webView.isLongClickable = false
        }
        // Always written, so the default of true is set as well.
        webView.settings.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = SSWebSettings(context)
    }
}
