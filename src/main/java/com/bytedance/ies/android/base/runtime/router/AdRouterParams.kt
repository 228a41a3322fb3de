/*
 * Freezes an ad's routing data. A Builder collects values in mutable internal fields, and build()
 * passes the builder to the private constructor, which copies each field into a read-only
 * property. Changes made to the builder later do not reach params already built, and one builder
 * can build several copies. The open url, web url and web title are grouped into a single
 * OpenUrlData.
 */
package com.bytedance.ies.android.base.runtime.router

/** What an ad's link is and what the ad is: urls to open, the ad's data, and how to download its app. */
class AdRouterParams private constructor(builder: Builder) {
    /** The urls to try: the app link first, then the web page. */
    class OpenUrlData(val openUrl: String?, val webUrl: String?, val webTitle: String?)

    val tag: String? = builder.tag
    /**
     * A new OpenUrlData is made for each build from the builder's three url fields, any of which
     * may be null.
     */
    val openUrlData = OpenUrlData(builder.openUrl, builder.webUrl, builder.webTitle)
    val creativeId: Long = builder.creativeId
    val logExtra: String? = builder.logExtra
    val packageName: String? = builder.packageName
    val appName: String? = builder.appName
    /**
     * Never null, because the builder starts it as an empty string and its setter takes only a
     * non-null String.
     */
    val adType: String = builder.adType
    val adSystemOrigin: Int = builder.adSystemOrigin
    val showReport: Boolean = builder.showReport
    /**
     * Starts as true in the builder, like disableDownloadingDialog; showReport, isSupportMultiple
     * and isFromLynxLandPage start as false.
     */
    val useOrdinaryWeb: Boolean = builder.useOrdinaryWeb
    val webType: Int = builder.webType
    val disableDownloadingDialog: Boolean = builder.disableDownloadingDialog
    val downloadUrl: String? = builder.downloadUrl
    val quickAppUrl: String? = builder.quickAppUrl
    val downloadMode: Int = builder.downloadMode
    val linkMode: Int = builder.linkMode
    val isSupportMultiple: Boolean = builder.isSupportMultiple
    val downloadOpenUrl: String? = builder.downloadOpenUrl
    val downloadWebUrl: String? = builder.downloadWebUrl
    val downloadWebTitle: String? = builder.downloadWebTitle
    val userClickTime: Long = builder.userClickTime
    val isFromLynxLandPage: Boolean = builder.isFromLynxLandPage
    val backgroundColor: Int = builder.backgroundColor

    /**
     * Each setter returns the builder through apply, so calls chain. The fields are internal, so
     * only this module reads them, the constructor included.
     */
    class Builder {
        internal var tag: String? = null
        internal var openUrl: String? = null
        internal var webUrl: String? = null
        internal var webTitle: String? = null
        /**
         * Numeric fields start at 0, so an unset creativeId, userClickTime or backgroundColor
         * reads as 0.
         */
        internal var creativeId = 0L
        internal var logExtra: String? = null
        internal var packageName: String? = null
        internal var appName: String? = null
        internal var adType = ""
        internal var adSystemOrigin = 0
        internal var showReport = false
        internal var useOrdinaryWeb = true
        internal var webType = 0
        internal var disableDownloadingDialog = true
        internal var downloadUrl: String? = null
        internal var quickAppUrl: String? = null
        internal var downloadMode = 0
        internal var linkMode = 0
        internal var isSupportMultiple = false
        /**
         * The download url trio is kept as three plain properties rather than a second
         * OpenUrlData.
         */
        internal var downloadOpenUrl: String? = null
        internal var downloadWebUrl: String? = null
        internal var downloadWebTitle: String? = null
        internal var userClickTime = 0L
        internal var isFromLynxLandPage = false
        internal var backgroundColor = 0

        fun tag(value: String?) = apply { tag = value }
        fun openUrl(value: String?) = apply { openUrl = value }
        fun webUrl(value: String?) = apply { webUrl = value }
        fun webTitle(value: String?) = apply { webTitle = value }
        fun creativeId(value: Long) = apply { creativeId = value }
        fun logExtra(value: String?) = apply { logExtra = value }
        fun packageName(value: String?) = apply { packageName = value }
        fun appName(value: String?) = apply { appName = value }
        fun adType(value: String) = apply { adType = value }
        fun adSystemOrigin(value: Int) = apply { adSystemOrigin = value }
        fun showReport(value: Boolean) = apply { showReport = value }
        fun useOrdinaryWeb(value: Boolean) = apply { useOrdinaryWeb = value }
        fun webType(value: Int) = apply { webType = value }
        fun disableDownloadingDialog(value: Boolean) = apply { disableDownloadingDialog = value }
        fun downloadUrl(value: String?) = apply { downloadUrl = value }
        fun quickAppUrl(value: String?) = apply { quickAppUrl = value }
        fun downloadMode(value: Int) = apply { downloadMode = value }
        fun linkMode(value: Int) = apply { linkMode = value }
        fun isSupportMultiple(value: Boolean) = apply { isSupportMultiple = value }
        fun downloadOpenUrl(value: String?) = apply { downloadOpenUrl = value }
        fun downloadWebUrl(value: String?) = apply { downloadWebUrl = value }
        fun downloadWebTitle(value: String?) = apply { downloadWebTitle = value }
        fun userClickTime(value: Long) = apply { userClickTime = value }
        fun isFromLynxLandPage(value: Boolean) = apply { isFromLynxLandPage = value }
        fun backgroundColor(value: Int) = apply { backgroundColor = value }

        /**
         * Each call builds a fresh AdRouterParams from the builder's current values. For example,
         * tag("a"), build(), tag("b"), build() gives two params with tags "a" and "b".
         */
        fun build() = AdRouterParams(this)
    }
}
