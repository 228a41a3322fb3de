/*
 * Adds ad-specific web options to the common Rifle web parameters: page type, jump and
 * JS-calculation switches, report flags, an extra script URL and a background colour. getParams
 * appends them after the parent's parameters. getAdWebViewColor resolves the colour against a
 * caller-supplied default, and printDebugInfo logs each parameter's key and value.
 */
package com.bytedance.ies.android.rifle.paramsbundle.bundle.ad

import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.bullet.core.params.BooleanParam
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.IntParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes

class RifleAdWebParamsBundle : RifleCommonWebParamsBundle() {

    companion object {
        private val TAG = RifleAdWebParamsBundle::class.java.simpleName
    }

    val webType: IntParam = IntParam("web_type")

    val forbidJump: BooleanParam = BooleanParam("bundle_forbidden_jump")

    val showReport: BooleanParam = BooleanParam("show_report")

    val enableWebReport: BooleanParam = BooleanParam("enable_web_report")

    val adJsUrl: IParam<String?> = Param("ad_js_url", ParamTypes.STRING)

    val forbidJsCalculate = BooleanParam("disable_js_calculate")

    /**
     * The default -2 means "no colour chosen" and is treated the same as unset by
     * getAdWebViewColor.
     */
    private val adLandPageBackgroundColor: IntParam = IntParam("bundle_webview_background", -2)
    fun getAdWebViewColor(defaultColor: Int): Int {
        // The stored colour wins only when it is set and not -2. For example, a value of -2 with a
        // default of 0 returns 0, and a stored 255 returns 255.
        return if (adLandPageBackgroundColor.value != null && (adLandPageBackgroundColor.value == null || adLandPageBackgroundColor.value != -2)) {
            adLandPageBackgroundColor.value?.toInt() ?: defaultColor
        } else {
            defaultColor
        }
    }

    /**
     * Defaults to false when the key is absent.
     */
    val hideWebButton: BooleanParam = BooleanParam("hide_web_button", false)

    override fun getParams(): List<IParam<*>> {
        return super.getParams() + listOf(
            webType, enableWebReport, forbidJump, forbidJsCalculate, adJsUrl, showReport, adLandPageBackgroundColor, hideWebButton,
        )
    }

    /**
     * Covers inherited parameters too, because it walks the full getParams list. It writes one
     * "key: value" line per parameter into a single debug entry, and an unset value prints as
     * null.
     */
    fun printDebugInfo() {
        val mKeyValues = StringBuilder()
        if (!getParams().isEmpty()) {
            for (key in getParams()) {
                mKeyValues.append(key.key).append(": ").append(key.value.toString()).append("\n")
            }
        }
        RifleLogger.d(TAG, "ad web Params:$mKeyValues")
    }
}
