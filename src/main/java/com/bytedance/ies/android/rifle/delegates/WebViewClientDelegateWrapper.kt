/*
 * Fans out one web view client's callbacks to a list of delegates, calling them in list order.
 * Notification callbacks, such as page start, page finish, resource load, auth, SSL and the error
 * callbacks, reach every delegate. Decision callbacks (render process gone, URL override, request
 * interception) stop at the first delegate that claims the event and return its answer, so the
 * delegates after it are not called. With an empty list, notifications do nothing and decisions
 * return false or null.
 */
package com.bytedance.ies.android.rifle.delegates

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse

import com.bytedance.ies.android.rifle.initializer.depend.business.kit.RifleBaseWebViewClientDelegate
import com.bytedance.ies.bullet.kit.web.IRenderProcessGoneDetail
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebResourceError
import com.bytedance.ies.bullet.kit.web.IWebResourceRequest
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate

/**
 * The list is read on every callback and never changed here; its order decides which delegate wins
 * the decision callbacks.
 */
class WebViewClientDelegateWrapper(private val delegates: List<IWebViewClientDelegate>) : RifleBaseWebViewClientDelegate() {

    override fun onLoadResource(kitContainerApi: IWebKitContainerApi, url: String?) {
        delegates.forEach {
            it.onLoadResource(kitContainerApi, url)
        }
    }

    override fun onPageFinished(kitContainerApi: IWebKitContainerApi, url: String?) {
        delegates.forEach {
            it.onPageFinished(kitContainerApi, url)
        }
    }

    override fun onPageStarted(kitContainerApi: IWebKitContainerApi, url: String?, favicon: Bitmap?) {
        delegates.forEach {
            it.onPageStarted(kitContainerApi, url, favicon)
        }
    }

    override fun onReceivedError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, error: IWebResourceError?) {
        delegates.forEach {
            it.onReceivedError(kitContainerApi, request, error)
        }
    }

    override fun onReceivedHttpAuthRequest(kitContainerApi: IWebKitContainerApi, handler: HttpAuthHandler?, host: String?, realm: String?) {
        delegates.forEach {
            it.onReceivedHttpAuthRequest(kitContainerApi, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, errorResponse: WebResourceResponse?) {
        delegates.forEach {
            it.onReceivedHttpError(kitContainerApi, request, errorResponse)
        }
    }

    override fun onReceivedSslError(kitContainerApi: IWebKitContainerApi, handler: SslErrorHandler?, error: SslError?) {
        delegates.forEach {
            it.onReceivedSslError(kitContainerApi, handler, error)
        }
    }

    /**
     * Returns true as soon as one delegate reports it handled the event; e.g. with delegates
     * answering false, true, false, the third is never called and the result is true. The result
     * is false only if every delegate returns false.
     */
    override fun onRenderProcessGone(kitContainerApi: IWebKitContainerApi, detail: IRenderProcessGoneDetail?): Boolean {
        delegates.forEach {
            val render = it.onRenderProcessGone(kitContainerApi, detail)
            if (render) {
                return true
            }
        }
        return false
    }

    override fun onUrlInterceptWithAppInstall() {
        delegates.forEach {
            // Only delegates that extend the Rifle base class have this hook; the as? cast turns
            // any other delegate into null, and that delegate is skipped.
            val delegateBase = it as? RifleBaseWebViewClientDelegate
            delegateBase?.onUrlInterceptWithAppInstall()
        }
    }

    /**
     * The first non-null response is returned without asking the remaining delegates; null means
     * none of them intercepted the request.
     */
    override fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): WebResourceResponse? {
        delegates.forEach {
            val intercept = it.shouldInterceptRequest(kitContainerApi, request)
            if (intercept != null) {
                return intercept
            }
        }
        return null
    }

    /**
     * Same first-true-wins rule as the render process callback: one delegate taking over the URL
     * is enough, and those after it are skipped.
     */
    override fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): Boolean {
        delegates.forEach {
            val override = it.shouldOverrideUrlLoading(kitContainerApi, request)
            if (override) {
                return true
            }
        }
        return false
    }

    /**
     * Overload carrying a numeric error code and failing URL instead of request and error objects;
     * like the other error callback, it reaches every delegate.
     */
    override fun onReceivedError(
        kitContainerApi: IWebKitContainerApi,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        delegates.forEach {
            it.onReceivedError(kitContainerApi, errorCode, description, failingUrl)
        }
    }

    /**
     * URL-string variant of interception, with the same first non-null result rule.
     */
    override fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, url: String?): WebResourceResponse? {
        delegates.forEach {
            val intercept = it.shouldInterceptRequest(kitContainerApi, url)
            if (intercept != null) {
                return intercept
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, url: String?): Boolean {
        delegates.forEach {
            val override = it.shouldOverrideUrlLoading(kitContainerApi, url)
            if (override) {
                return true
            }
        }
        return false
    }
}
