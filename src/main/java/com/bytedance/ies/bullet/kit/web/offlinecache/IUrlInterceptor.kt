/*
 * Maps a URL to a local WebResourceResponse, or to null so the WebView loads the request normally.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.webkit.WebResourceResponse

interface IUrlInterceptor {
    fun intercept(url: String): WebResourceResponse?
}
