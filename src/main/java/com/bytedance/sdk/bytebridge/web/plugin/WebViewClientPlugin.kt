package com.bytedance.sdk.bytebridge.web.plugin

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Both methods have no-op defaults, so a plugin overrides only what it needs and never intercepts
 * by default.
 */
interface WebViewClientPlugin {

    /***
     * 扩展 WebViewClient 的 onPageStarted 方法
     */
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

/***
 * 扩展 WebViewClient 的 shouldOverrideUrlLoading 方法
 */
fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
