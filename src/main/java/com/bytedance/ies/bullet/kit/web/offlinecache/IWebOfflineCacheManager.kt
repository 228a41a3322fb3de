/*
 * Holds the settings of a WebView offline cache together with a single replaceable URL
 * interceptor. setUrlInterceptor and clearUrlInterceptor write the one mInterceptor slot, and
 * shouldInterceptRequest reads it on each request. The most recently set interceptor therefore
 * decides every response until it is cleared.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.util.Log
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.util.regex.Pattern

interface IWebOfflineCacheManager {

    fun setEnable(enable: Boolean)

    fun setOfflineSourceCheck(webOfflineSourceCheck: IOfflineSourceCheckAdapter)

    fun setCachePrefix(cachePrefix: List<Pattern>)

    var mInterceptor: IUrlInterceptor?

    /**
     * use This method needs release resource at WebView destroy time.
     */
    fun setUrlInterceptor(interceptor: IUrlInterceptor) {
        this.mInterceptor = interceptor
    }

    fun clearUrlInterceptor() {
        this.mInterceptor = null
    }

    /**
     * Returns the interceptor's response when it produces one. It returns null when no interceptor
     * is set or the interceptor returns null. The view parameter is not read.
     */
    fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        this.mInterceptor?.let {
            it.intercept(url)?.let {

                Log.e(TAG,"shouldInterceptRequest mInterceptor hit cache:${it}")

                return it
            }
        }
        return null
    }

    companion object {
        private const val TAG = "WebOfflineCache"

    }
}
