/*
 * Opens a url for an ad landing page. openBrowser sends http and https urls to openHttp and every
 * other scheme to an ad router task. openHttp first tries an external activity that resolves for
 * the url. Failing that, it opens the in-app web view through a host Activity. The router path
 * turns the ad bundle into AdRouterParams and runs a task with four handlers; the third-app
 * handler is changed so that it refuses market links.
 */
package com.bytedance.ies.android.rifle.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.bytedance.ies.android.base.runtime.network.HttpUrlBuilder
import com.bytedance.ies.android.base.runtime.router.AdRouterParams
import com.bytedance.ies.android.base.runtime.router.AdRouterTask
import com.bytedance.ies.android.base.runtime.router.IAdRouterTask
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.router.handler.JumpMarketHandler
import com.bytedance.ies.android.rifle.router.handler.LocalOpenUrlHandler
import com.bytedance.ies.android.rifle.router.handler.ThirdAppOpenUrlHandler
import com.bytedance.ies.android.rifle.router.handler.WebUrlHandler
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleOpenUtils
import com.bytedance.ies.uikit.base.AbsActivity
import java.util.Locale

object OpenRouterUtils {

    /**
     * With a null bundle every field gets its fallback: creativeId 0, adType empty, useOrdinaryWeb
     * true, disableDownloadingDialog true, and the other flags and modes false or 0. creativeId is
     * filled from the bundle's adId. The one url is used both as openUrl and as webUrl.
     * userClickTime is taken at the moment of the call.
     */
    private fun createAdRouterParams(url: String, bundle: RifleAdExtraParamsBundle?) =
        AdRouterParams.Builder()
            .tag("landing_ad")
            .openUrl(url)
            .webUrl(url)
            .creativeId(bundle?.adId?.value ?: 0L)
            .logExtra(bundle?.getLogExtraValue())
            .packageName(bundle?.getDownloadPkgName())
            .appName(bundle?.getDownloadAppName())
            .adType(bundle?.adType?.value ?: "")
            .adSystemOrigin(bundle?.adSystemOrigin?.value as? Int ?: 0)
            .webTitle(bundle?.webTitle?.value)
            .showReport(bundle?.showReport?.value as? Boolean ?: false)
            .useOrdinaryWeb(bundle?.useOrdinaryWeb?.value as? Boolean ?: true)
            .webType(bundle?.webType?.value as? Int ?: 0)
            .disableDownloadingDialog(
                bundle?.disableDownloadDialog?.value as? Boolean ?: true
            )
            .downloadUrl(bundle?.getDownloadUrl())
            .quickAppUrl(bundle?.getQuickAppUrl())
            .downloadMode(bundle?.downloadMode?.value as? Int ?: 0)
            .linkMode(bundle?.linkMode?.value as? Int ?: 0)
            .isSupportMultiple(bundle?.multipleDownload?.value as? Boolean ?: false)
            .downloadOpenUrl(bundle?.getOpenUrl())
            .downloadWebUrl(bundle?.webUrl?.value)
            .downloadWebTitle(bundle?.webTitle?.value)
            .userClickTime(System.currentTimeMillis())
            .isFromLynxLandPage(true)
            .also {
                // The background color is set only when the bundle supplies one; the value is
                // converted with toInt.
                bundle?.getAdWebViewColor()?.let { color ->
                    it.backgroundColor(color.toInt())
                }
            }
            .build()

    /**
     * Builds the router task for ad landing page links; market links are left to the market handler.
     */
    @JvmStatic
    fun getAdLandPageLinksTask(context: Context, params: AdRouterParams): IAdRouterTask {
        // The same params object is shared by the task and by the anonymous handler's canHandle
        // check.
        return AdRouterTask.Builder(context)
            .params(params)
            .context(context)
            .addHandler(WebUrlHandler())
            .addHandler(JumpMarketHandler())
            .addHandler(LocalOpenUrlHandler())
            .addHandler(object : ThirdAppOpenUrlHandler() {
                override fun canHandle(): Boolean {
                    val openUrl = params.openUrlData.openUrl
                    if (TextUtils.isEmpty(openUrl)) {
                        return false
                    }
                    val uri = Uri.parse(openUrl)
                    val scheme = uri.scheme?.lowercase(Locale.getDefault())
                    return if (!TextUtils.isEmpty(scheme) && "market" == scheme) {
                        false
                    } else super.canHandle()
                }

                // The parent's completion logic runs first; the log line is written only on
                // success.
                override fun onHandleFinished(success: Boolean, params: AdRouterParams) {
                    super.onHandleFinished(success, params)
                    if (success) {
                        RifleLogger.d("OpenRouterUtils", "land page handle success")
                    }
                }
            })
            .build()
    }

    /**
     * Opens an http/https url in a resolved activity, falling back to the in-app web view.
     */
    private fun openHttp(context: Context, url: String): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)

        // MATCH_DEFAULT_ONLY only matches activities that declare CATEGORY_DEFAULT. When several
        // apps match, Android may return its chooser here.
        val componentInfo: ResolveInfo? = context.packageManager.resolveActivity(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        )

        if (componentInfo != null) {
            val activityInfo: ActivityInfo = componentInfo.activityInfo
            // Pins the intent to the resolved component, so the launch goes to exactly that
            // activity.
            intent.setClassName(activityInfo.packageName, activityInfo.name)
            context.startActivity(intent)
            return true
        }

        try {
            // A non-Activity context skips the in-app fallback, so the method returns false.
            val activity = context as? Activity?
            if (activity != null) {
                if (activity is AbsActivity) {
                    // An AbsActivity that is not active opens nothing and returns false.
                    if (!activity.isActive) {
                        return false
                    }
                }

                // The original url travels as the "url" query parameter of the in-app web view
                // route.
                val httpUrlBuilder = HttpUrlBuilder("sslocal://webview")
                httpUrlBuilder.addParam("url", url)

                RifleOpenUtils.startAppActivity(activity, httpUrlBuilder.build(), null)
                return true
            }
        } catch (e: Throwable) {
            // Any failure in the fallback is logged and the method returns false.
            RifleLogger.e("OpenRouterUtils", "openHttp failed", e)
        }
        return false
    }

    fun openBrowser(context: Context, url: String, bundle: RifleAdExtraParamsBundle?): Boolean {
        var ret = false
        // An empty url returns false without trying anything.
        if (!TextUtils.isEmpty(url)) {
            val type = url.lowercase()
            if (type.startsWith("http://") || type.startsWith("https://")) {
                ret = openHttp(context, url)
            } else {
                try {
                    // An exception from building or running the task is printed, and ret stays
                    // false.
                    ret = getAdLandPageLinksTask(context, createAdRouterParams(url, bundle)).execute()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }
}
