/*
 * Injects an ad's id and log extra into a landing page's window object through JavaScript. It does
 * nothing when the view or bundle is missing or the ad id is 0 or less.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.webkit.WebView
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import org.json.JSONObject

object AdLandingPageUtils {
    /** Tells an ad's landing page which ad it shows (window.__rifle_ad_info = {cid, log_extra}). */
    @JvmStatic
    fun injectAdJsCommand(webView: WebView?, adBundle: RifleAdExtraParamsBundle?) {
        if (webView == null || adBundle == null || adBundle.getAdIdValue() <= 0) return
        // JSONObject's string form is a valid JavaScript object literal, so it can be pasted
        // straight into the script.
        val info = JSONObject().put("cid", adBundle.getAdIdStr()).put("log_extra", adBundle.getLogExtraValue())
        webView.evaluateJavascript("window.__rifle_ad_info = $info;", null)
    }
}
