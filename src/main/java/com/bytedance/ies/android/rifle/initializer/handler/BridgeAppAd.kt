package com.bytedance.ies.android.rifle.initializer.handler

import com.bytedance.ies.android.rifle.initializer.ad.download.handler.RifleAppDownloadBridgeUtils
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.ss.android.download.api.model.DeepLink
import com.ss.android.download.api.model.QuickAppModel
import com.ss.android.downloadad.api.download.AdDownloadController
import com.ss.android.downloadad.api.download.AdDownloadEventConfig
import com.ss.android.downloadad.api.download.AdDownloadModel
import org.json.JSONObject

/**
 * An app ad's download fields, taken from the landing page's ad params, and the download
 * controller, event config and model that the ad download SDK is driven with.
 */
class BridgeAppAd {
    var adId: Long = 0L
    var logExtra: String? = null
    var appDownloadUrl: String? = null
    var appName: String? = null
    var packageName: String? = null
    var appAdEvent: String? = null
    var openUrl: String? = null
    var webUrl: String? = null
    var webTitle: String? = null
    var quickAppUrl: String? = null
    var linkMode: Int = 0

    fun extractFields(webParams: RifleAdWebParamsBundle?, extraParams: RifleAdExtraParamsBundle?) {
        extraParams ?: return
        adId = extraParams.getAdIdValue()
        logExtra = extraParams.getLogExtraValue()
        appDownloadUrl = extraParams.getDownloadUrl()
        appName = extraParams.getDownloadAppName()
        packageName = extraParams.getDownloadPkgName()
        appAdEvent = extraParams.getAppAdEvent()
        openUrl = extraParams.getOpenUrl()
        webUrl = extraParams.getWebUrlValue()
        webTitle = extraParams.webTitle.value
        quickAppUrl = extraParams.getQuickAppUrl()
        linkMode = extraParams.linkMode.value ?: 0
    }

    companion object {
        private const val REFER_DETAIL = "detail"
        private const val REFER_LANDING_PAGE = "landing_page"

        fun createDownloadControllerForNativeButton(ad: BridgeAppAd): AdDownloadController =
            AdDownloadController.Builder().setLinkMode(ad.linkMode).build()

        /** The download button of the ad's detail page: the ad's own event tag, refer "detail". */
        fun createDetailDownloadEventForNativeButton(appAdEvent: String?): AdDownloadEventConfig =
            AdDownloadEventConfig.Builder().setClickButtonTag(appAdEvent).setRefer(REFER_DETAIL).build()

        /** The download bar of the landing page: the ad's event tag, refer "landing_page". */
        fun createAdLandPageDownloadEventNativeButton(ad: BridgeAppAd): AdDownloadEventConfig =
            AdDownloadEventConfig.Builder().setClickButtonTag(ad.appAdEvent).setRefer(REFER_LANDING_PAGE).build()

        fun createDownloadModelForNativeButton(ad: BridgeAppAd): AdDownloadModel =
            AdDownloadModel.Builder()
                .setAdId(ad.adId)
                .setLogExtra(ad.logExtra)
                .setDownloadUrl(ad.appDownloadUrl)
                .setAppName(ad.appName)
                .setPackageName(ad.packageName)
                .setDeepLink(DeepLink(ad.openUrl, ad.webUrl, ad.webTitle))
                .setQuickAppModel(QuickAppModel.Builder().setOpenUrl(ad.quickAppUrl).build())
                .build()

        /** A download the page itself asked for (a web download on an ad page). */
        fun createDownloadModelForNativeButton(
            creativeId: String?, logExtra: String?, appName: String?, url: String?, userAgent: String?,
            mimeType: String?, eventData: JSONObject, quickAppUrl: String?, appIcon: String?
        ): AdDownloadModel = RifleAppDownloadBridgeUtils.createDownloadModel(
            creativeId ?: "", "", logExtra, appName, url, userAgent, mimeType, eventData, quickAppUrl
        )
    }
}
