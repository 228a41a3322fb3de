package com.bytedance.ies.android.rifle.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.bytedance.ies.android.rifle.constants.RifleConstants
import org.json.JSONObject

object RifleWebViewUtils {
    /** The offline-package namespace whose hosts count as safe for the JS bridge. */
    @JvmStatic
    val defaultSafeHostNamespace: List<String> = listOf("rifle")

    /** Opens the url in the device's browser. */
    @JvmStatic
    fun startWebBrowser(activity: Activity, url: String?) {
        if (TextUtils.isEmpty(url)) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
        } catch (e: Exception) {
            RifleLogger.e("RifleWebViewUtils", "no browser for $url", e)
        }
    }

    @JvmStatic
    fun copyLink(activity: Activity, url: String?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url ?: ""))
    }

    /** The app-log event of a download started from a page ("label" and its "ext_json"). */
    @JvmStatic
    fun generateWebViewDownloadEventData(adId: Long, logExtra: String?, url: String?, refererUrl: String?, pageUrl: String?): JSONObject {
        val ext = JSONObject()
            .put("download_url", url ?: "")
            .put("referer_url", refererUrl ?: "")
            .put("page_url", pageUrl ?: "")
            .put("log_extra", logExtra ?: "")
        return JSONObject()
            .put("label", if (adId > 0) "ad_download_start" else "download_start")
            .put("value", adId)
            .put("ext_json", ext)
    }

    /** True when the list allows the jump: it names the url's scheme or a prefix of the url. */
    @JvmStatic
    fun isCurrentUriAllowed(url: String?, scheme: String?, allowList: List<String>?): Boolean {
        if (allowList.isNullOrEmpty()) return false
        return allowList.any { it.isNotEmpty() && (it == scheme || (url != null && url.startsWith(it))) }
    }

    /** An intent: url becomes the link it carries; other urls stay as they are. */
    @JvmStatic
    fun tryConvertScheme(scheme: String?, url: String): String {
        if (scheme != "intent") return url
        return try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).dataString ?: url
        } catch (e: Exception) {
            url
        }
    }

    /** True for links to mini apps and mini games. */
    @JvmStatic
    fun isAppBrandSchema(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return scheme == RifleConstants.LocalSchema.SCHEME_APPBRAND || scheme == RifleConstants.LocalSchema.SCHEME_GAME
    }

    /** True when the text is a url (pages without a title report their url as title). */
    @JvmStatic
    fun isUrlSchema(title: CharSequence?): Boolean {
        if (title.isNullOrEmpty()) return false
        return Uri.parse(title.toString()).scheme.let { it == "http" || it == "https" || it == "file" || it == "about" }
    }

    /** Pauses the page's timers when the screen is closing, so a closing page stops its scripts. */
    @JvmStatic
    fun tweakPauseIfFinishing(activity: Activity?, webView: WebView?) {
        if (activity?.isFinishing == true) {
            webView?.pauseTimers()
        }
    }

    @JvmStatic
    fun clearWebViewOnDestroy(webView: WebView?) {
        webView ?: return
        try {
            webView.stopLoading()
            webView.loadUrl("about:blank")
            (webView.parent as? android.view.ViewGroup)?.removeView(webView)
            webView.destroy()
        } catch (e: Throwable) {
            RifleLogger.e("RifleWebViewUtils", "clear web view failed", e)
        }
    }
}
