package com.bytedance.ies.bullet.kit.web

import android.webkit.WebView
import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridge
import com.bytedance.ies.bullet.ui.common.kit.IKitContainerApi
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi

/** A web page instance: its WebView and JS bridge. */
interface IWebKitContainerApi : IKitInstanceApi, IKitContainerApi<WebView> {
    val view: WebView?

    val webJsBridge: IWebJsBridge?

    /** Headers sent with every page load of this instance. */
    fun setAdditionalHttpHeaders(headers: Map<String, String>?)
}
