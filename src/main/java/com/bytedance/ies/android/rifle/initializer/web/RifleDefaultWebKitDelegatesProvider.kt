/*
 * Builds a web page's client and chrome delegates. Each list puts the page's business holder's own
 * delegate first and Rifle's common one after it. For chrome callbacks, ChromeDelegates fans each
 * call out across that list, so the order of the list decides which delegate acts first.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.bytedance.ies.android.rifle.container.IRifleBusinessHolder
import com.bytedance.ies.android.rifle.delegates.WebViewClientDelegateWrapper
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IFileChooserParams
import com.bytedance.ies.bullet.kit.web.IPermissionRequest
import com.bytedance.ies.bullet.kit.web.IWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebKitDelegatesProvider
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper

/**
 * The delegates of a Rifle web page: the container's and the load's own (from the page's business
 * holder) first, then Rifle's common ones (file chooser, geolocation, JS dialogs, errors).
 */
class RifleDefaultWebKitDelegatesProvider(private val providerFactory: ContextProviderFactory) : IWebKitDelegatesProvider {
    /**
     * Looked up from the factory on every access. When none is registered, listOfNotNull drops the
     * holder's entries and only Rifle's common delegates remain.
     */
    private val holder: IRifleBusinessHolder?
        get() = providerFactory.provideInstance(IRifleBusinessHolder::class.java)

    /**
     * The factory's Context if it is an Activity, else the Bullet activity wrapper's activity;
     * null when neither is there.
     */
    private val activity: Activity?
        get() = providerFactory.provideInstance(android.content.Context::class.java) as? Activity
            ?: providerFactory.provideInstance(IBulletActivityWrapper::class.java)?.activity

    /**
     * The holder's client delegate comes before Rifle's common one in the list passed to the
     * wrapper.
     */
    override fun provideWebViewClientDelegate(): IWebViewClientDelegate =
        WebViewClientDelegateWrapper(listOfNotNull(holder?.outWebViewClientDelegate, RifleCommonWebViewClientDelegate(providerFactory)))

    /**
     * A new chrome delegate is made on each call, with the activity looked up at that moment.
     * Popups stay enabled unless the holder turns them off, so with no holder the value is true.
     */
    override fun provideWebChromeClientDelegate(): IWebChromeClientDelegate =
        ChromeDelegates(listOfNotNull(
            holder?.outWebChromeClientDelegate,
            RifleCommonWebChromeDelegate(providerFactory, activity, holder?.webChromePopupEnable ?: true)
        ))

    /** Hands every callback to each delegate in turn; a handled one counts as handled. */
    private class ChromeDelegates(private val delegates: List<IWebChromeClientDelegate>) : IWebChromeClientDelegate {
        // Notification callbacks such as progress, title, console, custom views and permissions go
        // to every delegate in list order, whatever an earlier one did.
        override fun onProgressChanged(kitContainerApi: IWebKitContainerApi, newProgress: Int) = delegates.forEach { it.onProgressChanged(kitContainerApi, newProgress) }
        override fun onReceivedTitle(kitContainerApi: IWebKitContainerApi, title: String?) = delegates.forEach { it.onReceivedTitle(kitContainerApi, title) }
        override fun onConsoleMessage(kitContainerApi: IWebKitContainerApi, message: String?, line: Int, sourceID: String?) = delegates.forEach { it.onConsoleMessage(kitContainerApi, message, line, sourceID) }
        // Boolean callbacks use any, which stops at the first delegate that returns true. For
        // example, if the holder's onJsAlert returns true, Rifle's common delegate is never asked;
        // if all of them return false, the result is false.
        override fun onJsAlert(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?) = delegates.any { it.onJsAlert(kitContainerApi, url, message, result) }
        override fun onJsConfirm(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?) = delegates.any { it.onJsConfirm(kitContainerApi, url, message, result) }
        override fun onJsBeforeUnload(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?) = delegates.any { it.onJsBeforeUnload(kitContainerApi, url, message, result) }
        override fun onJsPrompt(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) = delegates.any { it.onJsPrompt(kitContainerApi, url, message, defaultValue, result) }
        // Geolocation prompts reach every delegate, each with the same callback.
        override fun onGeolocationPermissionsShowPrompt(kitContainerApi: IWebKitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?) = delegates.forEach { it.onGeolocationPermissionsShowPrompt(kitContainerApi, origin, callback) }
        override fun onGeolocationPermissionsHidePrompt(kitContainerApi: IWebKitContainerApi) = delegates.forEach { it.onGeolocationPermissionsHidePrompt(kitContainerApi) }
        override fun onPermissionRequest(kitContainerApi: IWebKitContainerApi, request: IPermissionRequest?) = delegates.forEach { it.onPermissionRequest(kitContainerApi, request) }
        override fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?) = delegates.forEach { it.onShowCustomView(kitContainerApi, view, callback) }
        override fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, requestedOrientation: Int, customViewCallback: WebChromeClient.CustomViewCallback?) = delegates.forEach { it.onShowCustomView(kitContainerApi, view, requestedOrientation, customViewCallback) }
        override fun onHideCustomView(kitContainerApi: IWebKitContainerApi) = delegates.forEach { it.onHideCustomView(kitContainerApi) }
        // The file chooser also stops at the first delegate that returns true; delegates after it
        // never see the callback.
        override fun onShowFileChooser(kitContainerApi: IWebKitContainerApi, callback: ValueCallback<Array<Uri>>?, params: IFileChooserParams?) = delegates.any { it.onShowFileChooser(kitContainerApi, callback, params) }
        // The first non-null view or poster wins; the result is null when no delegate gives one.
        override fun getVideoLoadingProgressView(kitContainerApi: IWebKitContainerApi): View? = delegates.firstNotNullOfOrNull { it.getVideoLoadingProgressView(kitContainerApi) }
        override fun getDefaultVideoPoster(): Bitmap? = delegates.firstNotNullOfOrNull { it.getDefaultVideoPoster() }
    }
}
