/*
 * Wraps an IWebOfflineCacheManager and hands each cache operation to it, so cache behaviour lives
 * in the manager. The companion factory builds that manager from the Application, the app version
 * and the device id. It then passes in the config's enable flag and its two lambdas, wrapped as
 * adapter objects. WebView requests reach the manager through shouldInterceptRequest.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.app.Application
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.ies.bullet.core.common.AppInfo
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import java.util.regex.Pattern

class WebOfflineCacheWrapper(private val offlineManager: IWebOfflineCacheManager) : IWebOfflineCacheWrapper {
    override var mInterceptor: IUrlInterceptor? = null

    /**
     * Shares the wrapper's monitor with shouldInterceptRequest, so clearing the interceptor waits
     * for any request being answered through this wrapper.
     */
    @Synchronized
    override fun clearUrlInterceptor() {
        offlineManager.clearUrlInterceptor()
    }


    override fun setCachePrefix(prefixes: List<Pattern>) {
        offlineManager.setCachePrefix(prefixes)
    }

    override fun setEnable(enable: Boolean) {
        offlineManager.setEnable(enable)
    }


    override fun setOfflineSourceCheck(offlineSourceCheck: IOfflineSourceCheckAdapter) {
        offlineManager.setOfflineSourceCheck(offlineSourceCheck)
    }

    override fun setUrlInterceptor(interceptor: IUrlInterceptor) {
        offlineManager.setUrlInterceptor(interceptor)
    }

    /**
     * Returns the manager's response unchanged; a null result lets the WebView load the URL
     * normally.
     */
    @Synchronized
    override fun shouldInterceptRequest(webView: WebView?, url: String): WebResourceResponse? {
        return offlineManager.shouldInterceptRequest(webView, url)
    }

    /**
     * Applies the new prefixes and returns this same wrapper so calls can be chained.
     */
    override fun updateOfflineCachePrefix(prefixes: List<Pattern>): IOfflineCache {
        setCachePrefix(prefixes)
        return this
    }

    companion object {
        /**
         * Returns null when the factory cannot supply either the Application or the AppInfo.
         * Otherwise it creates the manager first, then sets the source check, the enable flag and
         * the URL interceptor, in that order.
         */
        fun create(providerFactory: ContextProviderFactory, config: WebOfflineCacheConfig): IWebOfflineCacheWrapper? {
            val application = providerFactory.provideInstance(Application::class.java)
            val appInfo = providerFactory.provideInstance(AppInfo::class.java)
            if (application != null && appInfo != null) {
                return WebOfflineCacheWrapper(config.offlineManagerCreator(application, appInfo.version, appInfo.deviceId))
                        .apply {
                            // Adapts the config's plain function to the interface the manager
                            // expects; each readiness query calls the lambda again.
                            setOfflineSourceCheck(object : IOfflineSourceCheckAdapter {
                                override fun isSourceReady(source: String) = config.offlineSourceCheck(source)
                            })
                            setEnable(config.offlineEnable)
                            setUrlInterceptor(object : IUrlInterceptor {
                                override fun intercept(url: String) = config.urlInterceptor(url)
                            })
                        }
            }
            return null
        }
    }
}
