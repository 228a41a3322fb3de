/*
 * Forwards WebView page lifecycle and error callbacks to monitoring extension functions on the
 * provider factory. It doesn't change how pages load. The one exception is a render process crash,
 * which it reports as handled.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse

import com.bytedance.ies.android.rifle.initializer.depend.business.kit.RifleBaseWebViewClientDelegate
import com.bytedance.ies.android.rifle.monitor.onMonitorWebPageFinish
import com.bytedance.ies.android.rifle.monitor.onMonitorWebPageStart
import com.bytedance.ies.android.rifle.monitor.onMonitorWebReceivedError
import com.bytedance.ies.android.rifle.monitor.onMonitorWebReceivedHttpError
import com.bytedance.ies.android.rifle.monitor.onMonitorWebReceivedSslError
import com.bytedance.ies.android.rifle.monitor.onMonitorWebRenderProcessGone
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IRenderProcessGoneDetail
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebResourceError
import com.bytedance.ies.bullet.kit.web.IWebResourceRequest

/**
 * Open so subclasses can add behaviour on top of the monitoring.
 */
open class RifleCommonWebViewClientDelegate(
    val providerFactory: ContextProviderFactory
) : RifleBaseWebViewClientDelegate() {

    override fun onPageFinished(kitContainerApi: IWebKitContainerApi, url: String?) {
        providerFactory.onMonitorWebPageFinish()
    }

    override fun onPageStarted(kitContainerApi: IWebKitContainerApi, url: String?, favicon: Bitmap?) {
        providerFactory.onMonitorWebPageStart()
    }

    /**
     * Reports only on Lollipop and later, where the request and error objects exist. Older devices
     * report through the code-and-description overload below.
     */
    override fun onReceivedError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, error: IWebResourceError?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            providerFactory.onMonitorWebReceivedError(error)
        }
    }

    override fun onReceivedError(kitContainerApi: IWebKitContainerApi, errorCode: Int, description: String?, failingUrl: String?) {
        providerFactory.onMonitorWebReceivedError(errorCode, description)
    }

    /**
     * Reports only on Lollipop and later; the request object is not used.
     */
    override fun onReceivedHttpError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            providerFactory.onMonitorWebReceivedHttpError(errorResponse)
        }
    }

    /**
     * Only the SslError is reported, and handler is not used here.
     */
    override fun onReceivedSslError(kitContainerApi: IWebKitContainerApi, handler: SslErrorHandler?, error: SslError?) {
        providerFactory.onMonitorWebReceivedSslError(error)
    }

    /**
     * Returning true tells the WebView the crash was handled, so the app process is not killed
     * along with the renderer.
     */
    override fun onRenderProcessGone(kitContainerApi: IWebKitContainerApi, detail: IRenderProcessGoneDetail?): Boolean {
        providerFactory.onMonitorWebRenderProcessGone()
        return true
    }

}
