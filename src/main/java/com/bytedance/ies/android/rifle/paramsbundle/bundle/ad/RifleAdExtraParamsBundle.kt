/*
 * Extends the common Rifle parameters with what an ad landing page needs: ids, download and
 * deep-link details, tracking data, a background colour and bottom-label settings. Most values sit
 * behind private parameters with getters that return an empty string, false or 0 when unset. The
 * rest are public parameters that callers read directly. getParams appends every parameter
 * declared here after the common ones.
 */
package com.bytedance.ies.android.rifle.paramsbundle.bundle.ad

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.bullet.core.params.BooleanParam
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.IntParam
import com.bytedance.ies.bullet.core.params.LongParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes

class RifleAdExtraParamsBundle : RifleCommonExtraParamsBundle() {

    val isLynxLandingPage: BooleanParam = BooleanParam("is_lynx_landing_page", false)

    val groupId: IParam<String?> = Param("group_id", ParamTypes.STRING)

    /**
     * Has no default, so it is null until set. getAdIdValue falls back to 0 and getAdIdStr falls
     * back to an empty string.
     */
    val adId: LongParam = LongParam("ad_id")

    val creativeId: IParam<String?> = Param("creative_id", ParamTypes.STRING)

    /**
     * Read through getTempAdIdValue, which gives 0 when the key is unset.
     */
    val tempAdId: LongParam = LongParam("local_temp_ad_id")

    val adSystemOrigin: IntParam = IntParam("ad_system_origin")

    /**
     * Public so callers can read the raw nullable value, while getLogExtraValue below gives an
     * empty string when it is unset.
     */
    val logExtra: IParam<String?> = Param("bundle_download_app_log_extra", ParamTypes.STRING)
    fun getLogExtraValue(): String {
        return this.logExtra.value.orEmpty()
    }

    private val isFromAppAdParam: BooleanParam = BooleanParam("bundle_is_from_app_ad")
    fun isFromAppAd(): Boolean {
        return isFromAppAdParam.value ?: false
    }

    private val downloadUrlParam: IParam<String?> = Param("bundle_download_url", ParamTypes.STRING)
    fun getDownloadUrl(): String {
        return downloadUrlParam.value.orEmpty()
    }

    private val downloadAppNameParam: IParam<String?> = Param("bundle_download_app_name", ParamTypes.STRING)
    fun getDownloadAppName(): String {
        return downloadAppNameParam.value.orEmpty()
    }

    private val downloadAppIconParam: IParam<String?> = Param("bundle_download_app_icon", ParamTypes.STRING)
    fun getDownloadAppIcon(): String {
        return downloadAppIconParam.value.orEmpty()
    }

    private val downloadPkgNameParam: IParam<String?> = Param("package_name", ParamTypes.STRING)
    fun getDownloadPkgName(): String {
        return downloadPkgNameParam.value.orEmpty()
    }

    private val downloadAppExtraParam: IParam<String?> = Param("bundle_download_app_extra", ParamTypes.STRING)
    fun getDownloadAppExtra(): String {
        return downloadAppExtraParam.value.orEmpty()
    }

    /**
     * Defaults to true when absent, whereas isNativeDownloadNotFormDetail below defaults to false.
     */
    val showDownloadStatusBar: BooleanParam = BooleanParam("bundle_show_download_status_bar", true)

    val isNativeDownloadNotFormDetail: BooleanParam = BooleanParam("bundle_is_download_not_from_detail", false)

    private val quickAppUrlParam: IParam<String?> = Param("bundle_ad_quick_app_url", ParamTypes.STRING)
    fun getQuickAppUrl(): String {
        return quickAppUrlParam.value.orEmpty()
    }

    private val openUrlParam: IParam<String?> = Param("bundle_open_url", ParamTypes.STRING)
    fun getOpenUrl(): String {
        return openUrlParam.value.orEmpty()
    }

    val webUrl: IParam<String?> = Param("bundle_web_url", ParamTypes.STRING)

    val adType: IParam<String?> = Param("ad_type", ParamTypes.STRING)

    val webTitle: IParam<String?> = Param("bundle_web_title", ParamTypes.STRING)

    val showReport: BooleanParam = BooleanParam("show_report")

    val webType: IntParam = IntParam("web_type")

    val downloadMode: IntParam = IntParam("bundle_download_mode")

    val linkMode: IntParam = IntParam("bundle_link_mode")

    private val appAdEventParam: IParam<String?> = Param("bundle_app_ad_event", ParamTypes.STRING)
    fun getAppAdEvent(): String {
        return appAdEventParam.value.orEmpty()
    }

    /**
     * Uses the same key, bundle_open_url, as openUrlParam, and bundleWebUrl below shares
     * bundle_web_url with webUrl.
     */
    val bundleOpenUrl: IParam<String?> = Param("bundle_open_url", ParamTypes.STRING)

    val bundleWebUrl: IParam<String?> = Param("bundle_web_url", ParamTypes.STRING)

    /**
     * Stored as a Long with no default, so it stays null when the key is missing.
     */
    val userClickTime: LongParam = LongParam("user_click_time")

    val multipleDownload: BooleanParam = BooleanParam("bundle_support_multiple_download")

    /**
     * The default -2 marks "no colour chosen". getAdWebViewColor turns both -2 and null into null,
     * so an unset key gives null, while a set colour such as 0 is returned as is.
     */
    private val adLandPageBackgroundColor: IntParam = IntParam("bundle_webview_background", -2)
    fun getAdWebViewColor(): Int? {
        val colorVal = adLandPageBackgroundColor.value
        return if (colorVal == null || colorVal == -2) {
            null
        } else {
            colorVal
        }
    }

    private val trackUrlListParam: IParam<String?> = Param("track_url_list", ParamTypes.STRING)

    fun getTrackUrlList(): String = trackUrlListParam.value.orEmpty()

    val secondPagePreloadChannelPrefix: IParam<String?> = Param("second_page_preload_channel_prefix", ParamTypes.STRING)

    private val rawAdDataParam: IParam<String?> = Param("raw_ad_data", ParamTypes.STRING)
    fun getRawAdData(): String {
        return rawAdDataParam.value.orEmpty()
    }

    /**
     * Has no default, and isShowLynxBottomLabel turns an unset flag into false.
     */
    private val showLynxBottomLabelParam = BooleanParam("bundle_show_lynx_bottom_label")
    val isShowLynxBottomLabel: Boolean
        get() {
            return showLynxBottomLabelParam.value ?: false
        }

    /**
     * Typed as Param<String>, and unlike the other string getters, the two below return null
     * rather than an empty string when the key is unset.
     */
    private val lynxBottomLabelTemplateUrlParam = Param<String>("bundle_lynx_bottom_label_template_url", ParamTypes.STRING)
    fun lynxBottomLabelTemplateUrl(): String? {
        return lynxBottomLabelTemplateUrlParam.value
    }

    private val lynxBottomLabelDataParam = Param<String>("bundle_lynx_bottom_label_data", ParamTypes.STRING)
    fun lynxBottomLabelData(): String? {
        return lynxBottomLabelDataParam.value
    }

    // Logs an error in debuggable hosts when the ad id is missing or not positive.
    fun getAdIdValue() : Long {
        // The local adId shadows the property, so the rest of the method works on the plain
        // nullable Long.
        val adId = adId.value
        val isDebuggable = BaseRuntime.getHostContextDepend()?.isDebuggable()
        // The check runs only when the host reports itself debuggable. A null host context gives
        // null, which fails the == true test and skips the log.
        if (isDebuggable == true && (adId == null || adId <= 0)) {
            RifleLogger.e("AdExtraParamsBundle", "adId异常！")
        }
        // An unset id becomes 0, while a zero or negative stored id is returned unchanged after
        // being logged.
        return adId ?: 0
    }

    fun getAdIdStr() : String {
        // Gives the decimal text of the id, for example 123 becomes "123", and an empty string
        // when unset.
        return adId.value?.toString() ?: ""
    }

    fun getAdTypeValue(): String {
        return adType.value.orEmpty()
    }

    fun getWebUrlValue(): String {
        return webUrl.value.orEmpty()
    }

    fun getTempAdIdValue(): Long {
        return tempAdId.value ?: 0
    }

    /**
     * Every parameter declared in this class, including the private ones behind the getters, is
     * listed here after the inherited ones.
     */
    override fun getParams(): List<IParam<*>> {
        return super.getParams() + listOf(
            isLynxLandingPage,
            adId,
            groupId,
            creativeId,
            tempAdId,
            adSystemOrigin,
            logExtra,
            isFromAppAdParam,
            downloadUrlParam,
            downloadPkgNameParam,
            downloadAppNameParam,
            downloadAppIconParam,
            downloadAppExtraParam,
            openUrlParam,
            webUrl,
            quickAppUrlParam,
            adType,
            webTitle,
            showReport,
            webType,
            downloadMode,
            linkMode,
            appAdEventParam,
            bundleOpenUrl,
            bundleWebUrl,
            userClickTime,
            showDownloadStatusBar,
            multipleDownload,
            adLandPageBackgroundColor,
            trackUrlListParam,
            secondPagePreloadChannelPrefix,
            rawAdDataParam,
            showLynxBottomLabelParam,
            lynxBottomLabelTemplateUrlParam,
            lynxBottomLabelDataParam,
            isNativeDownloadNotFormDetail,
        )
    }
}
