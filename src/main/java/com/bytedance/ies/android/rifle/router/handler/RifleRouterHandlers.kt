/*
 * Ad router handlers for an ad's open link. Each one checks a scheme in canHandle and opens the
 * link in doHandle, which returns false when nothing was opened. They cover http(s) links shown in
 * the app's web view, market links, this app's own schemes, and links to other installed apps.
 */
package com.bytedance.ies.android.rifle.router.handler

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.ies.android.base.runtime.router.handler.AbsAdRouterHandler
import com.bytedance.ies.android.base.runtime.network.HttpUrlBuilder
import com.bytedance.ies.android.rifle.constants.RifleConstants
import com.bytedance.ies.android.rifle.utils.RifleOpenUtils

/**
 * Lowercasing lets "HTTPS" match "https"; a Uri without a scheme gives null.
 */
private fun Uri.schemeLower(): String? = scheme?.lowercase()

/** An http(s) link: opens the ad's web page in the app's web view. */
class WebUrlHandler : AbsAdRouterHandler() {
    override fun canHandle(): Boolean {
        // openUrl is preferred over webUrl. When both are null, an empty Uri has no scheme, so the
        // result is false.
        val url = params.openUrlData.openUrl ?: params.openUrlData.webUrl
        return Uri.parse(url ?: "").schemeLower().let { it == "http" || it == "https" }
    }

    override fun doHandle(): Boolean {
        val url = params.openUrlData.openUrl ?: params.openUrlData.webUrl ?: return false
        val link = HttpUrlBuilder("sslocal://webview").addParam("url", url)
        params.openUrlData.webTitle?.let { link.addParam("title", it) }
        return RifleOpenUtils.startAppActivity(context, link.build(), null)
    }
}

/** A market: link: opens the app's page in the app store. */
class JumpMarketHandler : AbsAdRouterHandler() {
    /**
     * Only a market: openUrl is handled; webUrl is not checked.
     */
    override fun canHandle(): Boolean = Uri.parse(params.openUrlData.openUrl ?: "").schemeLower() == "market"

    override fun doHandle(): Boolean =
        MarketJumpUtils.jumpMarket(context, null, Uri.parse(params.openUrlData.openUrl), params.creativeId,
            params.packageName, null, params.appName, params.openUrlData.webUrl, params.logExtra, params.downloadUrl, null)
}

/** A link of this app (snssdk…, sslocal, localsdk): opens it in this app. */
class LocalOpenUrlHandler : AbsAdRouterHandler() {
    override fun canHandle(): Boolean {
        val scheme = Uri.parse(params.openUrlData.openUrl ?: "").schemeLower() ?: return false
        // Any scheme that starts with the snssdk prefix matches, for example "snssdk123". sslocal
        // and localsdk must match exactly.
        return scheme.startsWith(RifleConstants.LocalSchema.SCHEME_SNSSDK) ||
            scheme == RifleConstants.LocalSchema.SCHEME_SSLOCAL || scheme == RifleConstants.LocalSchema.SCHEME_LOCALSDK
    }

    override fun doHandle(): Boolean = RifleOpenUtils.startAppActivity(context, params.openUrlData.openUrl, null)
}

/** A link of another app: opens that app when it is installed. */
open class ThirdAppOpenUrlHandler : AbsAdRouterHandler() {
    /**
     * Accepts any non-empty openUrl, whatever its scheme.
     */
    override fun canHandle(): Boolean = !TextUtils.isEmpty(params.openUrlData.openUrl)

    override fun doHandle(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(params.openUrlData.openUrl))
        // Returns false without starting anything when no installed app resolves the link.
        if (intent.resolveActivity(context.packageManager) == null) return false
        return startActivitySafely(context, intent)
    }
}
