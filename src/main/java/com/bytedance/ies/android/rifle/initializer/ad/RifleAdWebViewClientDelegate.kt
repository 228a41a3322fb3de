/*
 * Decides how an ad landing-page WebView handles each navigation, as the WebView client delegate
 * for the ad container. shouldOverrideUrlLoading either sends .apk links straight to the system
 * browser or fills in the back-url placeholder and runs filterUrl, an ordered chain: JS bridge,
 * page-info pass-back, scheme checks, interception lists from settings, intent fallback, jump and
 * apk blocking, market or intent launch, then mini-app gating. Many of these steps depend on
 * whether the user clicked recently, as reported by the SSWebView, and on the land-page settings
 * in RifleSettingManager. Results are reported through the monitor and applog dependencies on
 * BaseRuntime. onPageFinished and shouldInterceptRequest pass page HTML and request headers to
 * RiflePassBackWebInfoHandler.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceResponse

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.RifleWebImplProvider
import com.bytedance.ies.android.rifle.container.IRifleBusinessHolder
import com.bytedance.ies.android.rifle.impl.web.R
import com.bytedance.ies.android.rifle.initializer.depend.business.kit.RifleBaseWebViewClientDelegate
import com.bytedance.ies.android.rifle.initializer.web.RifleCommonWebViewClientDelegate
import com.bytedance.ies.android.rifle.initializer.web.RiflePassBackWebInfoHandler
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.android.rifle.settings.modle.IntentSchemeInterceptConfig
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebResourceRequest
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.ss.android.common.util.ToolUtils

import org.json.JSONObject

import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern

/**
 * The activity is used to check for installed apps and to start them; when it is null,
 * handleTwoJumpWithIntentOrMarket falls back to the host application context.
 */
class RifleAdWebViewClientDelegate(
    providerFactory: ContextProviderFactory,
    private val activity: Activity?
) : RifleCommonWebViewClientDelegate(providerFactory) {

    /**
     * Replaces every "__back_url__" with the URL-encoded form of "snssdk<appId>://adx". For
     * example, appId 1234 gives "snssdk1234%3A%2F%2Fadx", because Uri.encode escapes ':' and '/'.
     * A null or empty URL, or a missing host depend, returns the input unchanged.
     */
    private fun commerceUrlFilter(originUrl: String?): String? {
        var url = originUrl
        if (!TextUtils.isEmpty(url) && url != null && url.contains("__back_url__")) {
            val hostDepend = BaseRuntime.hostContextDepend
            if (hostDepend != null) {
                val scheme = Uri.encode("snssdk${hostDepend.appId}://adx")
                url = url.replace("__back_url__", scheme)
            }
        }
        return url
    }

    /**
     * Returns true when the navigation has been consumed here, so the WebView must not load it,
     * and false to let the WebView load it. The JS bridge is checked first, so bridge calls never
     * reach the scheme logic below.
     */
    private fun filterUrl(rifleApi: IWebKitContainerApi, tempUrl: String?): Boolean {
        var url: String? = tempUrl
        val jsBridge = rifleApi.webJsBridge
        if (jsBridge != null) {
            if (jsBridge.invokeJavaMethod(tempUrl)) {
                return true
            }
        }
        val webParamsBundle = getWebParamsBundle(rifleApi)
        val extraParamsBundle = getExtraParamsBundle(rifleApi)
        // Pass-back URLs carry page info, not a destination, so they are consumed before any
        // scheme or jump rule runs.
        if (handlePassBackPageInfo(tempUrl, extraParamsBundle, webParamsBundle)) {
            return true
        }
        try {
            val uri = Uri.parse(tempUrl)
            val scheme = uri.scheme?.lowercase(Locale.getDefault())
            if (TextUtils.isEmpty(scheme)) {
                return false
            }
            if ("about" == scheme) {
                return false
            }
            val webView = getWebView(rifleApi)
            // With no SSWebView the page counts as clicked, so no rule that needs the absence of a
            // click can block the jump.
            var clickInTimeInterval = if (webView != null) webView.hasClickInTimeInterval() else true
            val longClickTime = (extraParamsBundle?.userClickTime?.value as? Long) ?: 0L
            // A positive userClickTime in the extra bundle counts as a click, even when the
            // WebView saw none.
            if (longClickTime > 0 && !clickInTimeInterval) {
                RifleLogger.d(TAG, "jump from Lynx")
                clickInTimeInterval = true
            }
            RifleLogger.d(TAG, "hasClickInTimeInterval : $clickInTimeInterval")
            val forbidJump = webParamsBundle?.forbidJump?.value as? Boolean ?: false
            val removeList =
                RifleSettingManager.instance.landPageSettings?.autoJumpAllowList
            val clickAllowList =
                RifleSettingManager.instance.landPageSettings?.clickJumpAllowList
            val jumpControlEnable =
                RifleSettingManager.instance.landPageSettings?.isJumpControlEnable ?: false
            val clickControlEnable =
                RifleSettingManager.instance.landPageSettings?.isClickControlEnable ?: false
            // The URL is allowed if it matches the click allow list or the auto-jump allow list
            // for this scheme. When the settings are missing, both lists are null.
            val isAllowedJump =
                RifleWebViewUtils.isCurrentUriAllowed(url, scheme, clickAllowList) ||
                    RifleWebViewUtils.isCurrentUriAllowed(url, scheme, removeList)

            // In effect, a jump is intercepted when forbidJump is set, the URL is on neither allow
            // list, and there was no recent click.
            val willIntercept =
                (forbidJump && jumpControlEnable && !isAllowedJump && !clickInTimeInterval) || (forbidJump && !isAllowedJump && !clickInTimeInterval)
            // http and https URLs skip this whole block and reach the final return false, so the
            // WebView loads them itself.
            if ("http" != scheme && "https" != scheme) {
                if (url != null) {
                    val intentSchemeInterceptConfig =
                        RifleSettingManager.instance.landPageSettings?.intentSchemeInterceptConfig
                    var selected: IntentSchemeInterceptConfig? = null
                    if (intentSchemeInterceptConfig != null) {
                        // The first config whose rule matches wins, and unknown types never match.
                        // A pattern that is not a valid regex throws, is caught at the outer
                        // catch, and the URL falls through to return false.
                        for (config in intentSchemeInterceptConfig) {
                            val shouldIntercept = when (config.type) {
                                TypeEnum.START_WITH.type -> url.startsWith(config.pattern)
                                TypeEnum.CONTAINS.type -> url.contains(config.pattern)
                                TypeEnum.REGEX_MATCHES.type -> config.pattern.toRegex().matches(url)
                                TypeEnum.REGEX_CONTAINS_MATCH_IN.type -> config.pattern.toRegex()
                                    .containsMatchIn(url)
                                TypeEnum.EQUAL.type -> config.pattern == url
                                else -> false
                            }
                            if (shouldIntercept) {
                                selected = config
                                break
                            }
                        }
                    }
                    // A matched config is reported with its pattern and type, then returns false,
                    // so no app launch is tried for that URL.
                    if (selected != null) {
                        reportIntentSchemeMonitor(url, scheme, selected)
                        return false
                    }
                    // Non-matching schemes are still reported, just without pattern fields.
                    reportIntentSchemeMonitor(url, scheme)
                }

                // Runs before the blocking checks, so an intent URL with a fallback and no click
                // loads the fallback page rather than being counted as blocked.
                if (handleOneJumpWithIntent(scheme, clickInTimeInterval, url, webView)) {
                    return true
                }
                if (willIntercept) {
                    reportJumpBlocked(url, clickInTimeInterval)
                    return true

                } else if (!(clickControlEnable || clickInTimeInterval) && (url != null) && url.endsWith(
                        ".apk"
                    )
                ) {
                    reportDownloadApkBlocked(url, clickInTimeInterval)
                    return true
                }
                // The pass is reported before any launch is tried, so it is recorded even if the
                // launch below fails.
                reportPass(url, clickInTimeInterval)
                // If tryConvertScheme returns null, the unconverted URL is kept.
                url = url?.let {
                    RifleWebViewUtils.tryConvertScheme(scheme, it)
                } ?: url
                // The original URL goes in as url, and the converted one as convertSchemeUrl; the
                // intent branch parses the converted form.
                if (handleTwoJumpWithIntentOrMarket(
                        tempUrl, uri, scheme, clickInTimeInterval, url, webView, rifleApi
                    )
                ) {
                    return true
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // When some app can handle the URL, the outer business delegate, if it is a
                // RifleBaseWebViewClientDelegate, is told about it.
                if (ToolUtils.isInstalledApp(activity, intent)) {
                    val riflBusinessHolder =
                        providerFactory.provideInstance(IRifleBusinessHolder::class.java)
                    ((riflBusinessHolder?.outWebViewClientDelegate) as? RifleBaseWebViewClientDelegate)?.onUrlInterceptWithAppInstall()
                }
                // The app activity starts only if the mini-app check allows it. A launch exception
                // is only logged.
                if (shouldJumpMiniApp(webView?.url, url, extraParamsBundle)) {
                    try {
                        activity?.let { activity ->
                            RifleWebImplProvider.depend?.startAppActivity(activity, url, null)
                        }
                    } catch (e: Exception) {
                        RifleLogger.e(
                            "TAG",
                            "action view $url exception: $e"
                        )
                    }
                }
                // Every non-http URL that gets this far is consumed, whether or not anything was
                // launched.
                return true
            }
        } catch (e: Exception) {
            RifleLogger.e(
                "TAG",
                "view url $url exception: $e"
            )
        }

        return false
    }


    private fun getExtraParamsBundle(rifleApi: IWebKitContainerApi) =
        rifleApi.extraParamsBundleOfType(RifleAdExtraParamsBundle::class.java)

    private fun getWebParamsBundle(rifleApi: IWebKitContainerApi) =
        rifleApi.paramsBundle as? RifleAdWebParamsBundle

    /**
     * A view that is not an SSWebView makes the cast throw, and the catch turns that into null.
     */
    private fun getWebView(rifleApi: IWebKitContainerApi) =
        try {
            rifleApi.view as SSWebView
        } catch (e: Exception) {
            null
        }

    /**
     * Acts only on intent URLs when there was no recent click: it loads browser_fallback_url and
     * returns true. A parse failure, a missing fallback, or a recent click returns false, so
     * filterUrl goes on.
     */
    private fun handleOneJumpWithIntent(
        scheme: String?,
        hasClickInTimeInterval: Boolean,
        url: String?,
        webView: SSWebView?
    ): Boolean { return when {
        !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(url) && "intent" == scheme -> {
            if (!hasClickInTimeInterval) {
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    null
                }
                val fallbackUrl = intent?.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null) {
                    webView?.loadUrl(fallbackUrl)
                    return true
                }
            }
            false
        }

        else -> {
            false
        }
    } }

    /**
     * Matches the exact scheme and the "adPageHtmlContent" host with a case-sensitive compare, and
     * hands the parsed URI to the pass-back handler. A null URL gives a null URI and returns
     * false.
     */
    private fun handlePassBackPageInfo(
        url: String?,
        extraParamsBundle: RifleAdExtraParamsBundle?,
        webParamsBundle: RifleAdWebParamsBundle?
    ): Boolean {
        val uri = url?.let { Uri.parse(it) }
        return if (TextUtils.equals(uri?.scheme, "bytedance") && TextUtils.equals(
                uri?.host,
                "adPageHtmlContent"
            )
        ) {
            RiflePassBackWebInfoHandler.handlePageInfo(uri, extraParamsBundle, webParamsBundle)
            true
        } else {
            false
        }
    }

    /**
     * 处理 market 与 intent 协议的跳转，无法拉起时加载 browser_fallback_url
     */
    @SuppressLint("TooManyMethodParam")
    private fun handleTwoJumpWithIntentOrMarket(
        url: String?,
        uri: Uri?,
        tempScheme: String?,
        hasClickInTimeInterval: Boolean,
        convertSchemeUrl: String?,
        webView: SSWebView?,
        rifleApi: IWebKitContainerApi
    ): Boolean {
        // Every argument must be non-empty. The context is the activity, else the application
        // context; if neither exists the method returns false.
        when {
            url != null && !TextUtils.isEmpty(url) && (uri != null) && !TextUtils.isEmpty(
                tempScheme
            ) && !TextUtils.isEmpty(convertSchemeUrl) -> {
                val context =
                    activity ?: BaseRuntime.hostContextDepend?.applicationContext ?: return false
                val extraParamsBundle = getExtraParamsBundle(rifleApi)
                getWebParamsBundle(rifleApi)
                // An adId value that is not a Long counts as 0. creativeId is converted with
                // toLong, so a non-numeric value throws, and filterUrl's catch turns that into
                // false.
                val adId = (extraParamsBundle?.adId?.value as? Long) ?: 0
                val creativeIdLong = extraParamsBundle?.creativeId?.value?.toLong() ?: 0
                when {
                    "market" == tempScheme -> {
                        // A positive adId routes market URLs through the depend's jumpMarket with
                        // a download event payload. Otherwise a plain ACTION_VIEW is started.
                        // Either way the market branch returns true.
                        if (adId > 0L) {
                            val eventJSON = RifleWebViewUtils.generateWebViewDownloadEventData(
                                    adId,
                                    extraParamsBundle?.getLogExtraValue(),
                                    url,
                                    null,
                                    extraParamsBundle?.originUrl
                                )
                            RifleWebImplProvider.depend?.jumpMarket(
                                    context,
                                    url,
                                    uri,
                                    creativeIdLong,
                                    extraParamsBundle?.getLogExtraValue(),
                                    url,
                                    extraParamsBundle?.getDownloadPkgName(),
                                    extraParamsBundle?.getDownloadAppName(),
                                    null,
                                    extraParamsBundle?.getQuickAppUrl(),
                                    eventJSON
                                )
                        } else {
                            val marketIntent = Intent(Intent.ACTION_VIEW)
                            marketIntent.data = uri
                            // NEW_TASK is needed because the context may be the application
                            // context rather than an activity. If no app handles the URI,
                            // startActivity throws, and filterUrl catches it.
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            reportH5SchemeEvent(convertSchemeUrl, rifleApi)
                            context.startActivity(marketIntent)
                        }
                        return true
                    }
                    "intent" == tempScheme && hasClickInTimeInterval -> {
                        val intent = try {
                            Intent.parseUri(
                                convertSchemeUrl,
                                Intent.URI_INTENT_SCHEME
                            ).apply {
                                component = null
                                selector = null
                            }
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                            null
                        }
                        // The intent starts only if resolveActivity finds a handler. If not,
                        // browser_fallback_url is loaded. If neither applies, execution reaches
                        // the final return false.
                        intent?.takeIf {
                            context.getPackageManager() != null && it.resolveActivity(context.getPackageManager()) != null
                        }?.apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            reportH5SchemeEvent(convertSchemeUrl, rifleApi)
                            context.startActivity(this)
                            return true
                        } ?: intent?.run {
                            getStringExtra("browser_fallback_url")?.run {
                                webView?.loadUrl(this)
                                return true
                            }
                        }
                    }
                    else -> {
                        return false
                    }
                }
            }
            else -> {
                return false
            }
        }
        return false
    }

    /**
     * Opens the URL in an external viewer using the application context and NEW_TASK. Without an
     * application nothing starts, though the caller still returns true.
     */
    private fun openBrowserToDownloadApk(url: String) {
        val hostContextDepend = BaseRuntime.hostContextDepend
        val action = Intent()
        hostContextDepend?.application?.also { application ->
            action.also {
                it.action = Intent.ACTION_VIEW
                it.data = Uri.parse(url)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.startActivity(it)
            }
        }
    }

    /**
     * Status 0 with block reason "apk_download". All three report methods share MONITOR_NAME and
     * differ in status and reason.
     */
    private fun reportDownloadApkBlocked(url: String?, hasClickInTimeInterval: Boolean) {
        BaseRuntime.monitorDepend?.monitorStatusRate(
            MONITOR_NAME, 0, JSONObject()
                .put("jump_url", url)
                .put("jump_has_click", hasClickInTimeInterval)
                .put("jump_block_by", "apk_download")
                .put("container_type", "bullet")
        )
    }

    private fun reportH5SchemeEvent(
        convertSchemeUrl: String?,
        rifleApi: IWebKitContainerApi
    ) {
        if (TextUtils.isEmpty(convertSchemeUrl)) {
        }
    }

    /**
     * Status 0 with block reason "blocked", for jumps refused by willIntercept.
     */
    private fun reportJumpBlocked(url: String?, hasClickInTimeInterval: Boolean) {
        BaseRuntime.monitorDepend?.monitorStatusRate(
            MONITOR_NAME, 0, JSONObject()
                .put("jump_url", url)
                .put("jump_has_click", hasClickInTimeInterval)
                .put("jump_block_by", "blocked")
                .put("container_type", "bullet")
        )
    }

    /**
     * Status 1 with no block reason, recorded just before a jump is attempted.
     */
    private fun reportPass(url: String?, hasClickInTimeInterval: Boolean) {
        BaseRuntime.monitorDepend?.monitorStatusRate(
            MONITOR_NAME, 1, JSONObject()
                .put("jump_url", url)
                .put("jump_has_click", hasClickInTimeInterval)
                .put("container_type", "bullet")
        )
    }

    // 判断当前页面是否可以跳转小程序
    private fun shouldJumpMiniApp(
        webViewUrl: String?,
        tempSchemaUrl: String?,
        adBundle: RifleAdExtraParamsBundle?
    ): Boolean {
        // Returns false only when mini-app jump control is on, the ad id is positive, the URL is
        // an app-brand schema, and the page URL starts with no entry of jumpMiniAppAllowList.
        // Every other case returns true.
        val demote = RifleSettingManager.instance.landPageSettings?.isMiniAppJumpControlEnable
            ?: false
        val adId = (adBundle?.adId?.value ?: 0)
        val isAd = adId > 0
        val isAppBrandSchema =
            RifleWebViewUtils.isAppBrandSchema(tempSchemaUrl)
        // 웹页面降级 && 是广告 && 是小程序协议
        if (demote && isAd && isAppBrandSchema) {
            if (!TextUtils.isEmpty(webViewUrl)) {
                val list =
                    RifleSettingManager.instance.landPageSettings?.jumpMiniAppAllowList ?: arrayListOf()
                if (list.firstOrNull { webViewUrl?.startsWith(it) == true } != null) {
                    return true
                }
            }
            // Shows a toast before the event is logged, but only when an application context
            // exists.
            BaseRuntime.hostContextDepend?.applicationContext?.let { context ->
                RifleViewUtils.showToast(
                    context,
                    R.string.rifle_cannot_jump_to_miniapp
                )
            }

            var domain = ""
            if (!TextUtils.isEmpty(webViewUrl)) {
                val p = Pattern.compile("[a-zA-z]+://[^/]+/")
                val m = p.matcher(webViewUrl)
                if (m.find()) {
                    domain = m.group()
                }
            }
            val params = mapOf<String, String?>(
                "url" to webViewUrl,
                "domain" to domain,
                "schema" to tempSchemaUrl,
                "ad_id" to adBundle?.creativeId?.value
            )
            BaseRuntime.applogDepend?.onEventV3Map("mp_block_h5_local_schema", params)
            return false
        }
        return true
    }

    private fun reportIntentSchemeMonitor(
        url: String?,
        scheme: String?,
        config: IntentSchemeInterceptConfig? = null
    ) {
        // A blank scheme or URL sends no log.
        if (scheme.isNullOrBlank() || url.isNullOrBlank()) return

        val data = JSONObject()
        data.put("url", url)
        data.put("scheme", scheme)
        data.put("from", TAG)

        config?.run {
            data.put("pattern", this.pattern)
            data.put("config_type", this.type)
        }
        // Only intent URLs are parsed for package, component, action, categories, data, type and
        // flags. A parse failure is logged as exception fields instead of being thrown.
        if ("intent" == scheme) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    if (!intent.`package`.isNullOrBlank()) {
                        data.put("package", intent.`package`)
                    }
                    if (intent.extras != null) {
                        data.put("extra", intent.extras?.toString())
                    }
                    if (!intent.component?.className.isNullOrBlank()) {
                        data.put("className", intent.component?.className)
                    }
                    if (!intent.component?.packageName.isNullOrBlank()) {
                        data.put("packageName", intent.component?.packageName)
                    }
                    if (!intent.component?.shortClassName.isNullOrBlank()) {
                        data.put("shortClassName", intent.component?.shortClassName)
                    }
                    if (!intent.action.isNullOrBlank()) {
                        data.put("action", intent.action)
                    }
                    if (!intent.categories.isNullOrEmpty()) {
                        data.put("categories", intent.categories.toString())
                    }
                    if (!intent.dataString.isNullOrBlank()) {
                        data.put("data", intent.dataString)
                    }
                    if (!intent.type.isNullOrBlank()) {
                        data.put("type", intent.type)
                    }
                    data.put("flag", intent.flags)
                }
            } catch (e: Exception) {
                data.put("exception_name", e::class.java.simpleName)
                data.put("exception_message", e.message ?: "unknown")
            }
        }

        BaseRuntime.monitorDepend?.monitorCommonLog("webview_intent_scheme_log", data)
    }

    /**
     * super runs first. Then ad JS is injected and the page HTML is requested for pass-back; the
     * WebView may be null here if the view is not an SSWebView.
     */
    override fun onPageFinished(
        kitContainerApi: IWebKitContainerApi,
        url: String?
    ) {
        super.onPageFinished(kitContainerApi, url)
        val webView = getWebView(kitContainerApi)
        val adBundle = getExtraParamsBundle(kitContainerApi)
        val webParamsBundle =
            getWebParamsBundle(kitContainerApi)
        AdLandingPageUtils.injectAdJsCommand(webView, adBundle)
        RiflePassBackWebInfoHandler.invokeJsToGetHtml(webView, adBundle, webParamsBundle)
    }

    override fun shouldInterceptRequest(
        kitContainerApi: IWebKitContainerApi,
        request: IWebResourceRequest?
    ): WebResourceResponse? {
        // Headers are passed on only for requests that have a URL and at least one header. The
        // response always comes from super, so this step only observes the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request?.url != null && request.requestHeaders.isNotEmpty()) {
            val adBundle = getExtraParamsBundle(kitContainerApi)
            val webParamsBundle =
                getWebParamsBundle(kitContainerApi)
            RiflePassBackWebInfoHandler.handleHeader(
                request.url.toString(),
                request.requestHeaders,
                adBundle,
                webParamsBundle
            )
        }
        return super.shouldInterceptRequest(kitContainerApi, request)
    }

    /**
     * The .apk check here comes before filterUrl, so such links skip the JS bridge, the settings
     * rules and the click checks entirely. canOpenBrowserToDownloadApk is read from the common web
     * bundle, not the ad bundle.
     */
    override fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, url: String?): Boolean {
        val webParamsBundle =
            kitContainerApi.paramsBundle as? RifleCommonWebParamsBundle
        if (webParamsBundle?.canOpenBrowserToDownloadApk() == true
            && url != null && url.endsWith(".apk")
        ) {
            openBrowserToDownloadApk(url)
            return true
        }
        return filterUrl(kitContainerApi, commerceUrlFilter(url))
    }

    companion object {
        private val TAG = RifleAdWebViewClientDelegate.javaClass.simpleName

        private const val MONITOR_NAME = "h5_block_app_url"
    }
}
