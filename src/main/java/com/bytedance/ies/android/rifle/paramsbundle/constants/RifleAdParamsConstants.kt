package com.bytedance.ies.android.rifle.paramsbundle.constants

/**
 * Bundle key strings for ad pages, grouped by page type. The string values are the contract with
 * whoever fills the bundle, not the constant names.
 */
object RifleAdParamsConstants {

    object CommonParams {
        /**
         * Some keys carry no "bundle_" prefix, such as "ad_id", "creative_id" and "package_name".
         * Copy the exact string when reading them elsewhere.
         */
        const val BUNDLE_AD_ID = "ad_id"
        const val BUNDLE_GROUP_ID = "group_id"
        const val BUNDLE_LOCAL_TEMP_AD_ID: String = "local_temp_ad_id"
        /**
         * Value type: Long.
         * Ad creative id.
         */
        const val BUNDLE_CREATIVE_ID: String = "creative_id"

        /**
         *  Value type: String
         *  Ad type.
         */
        const val BUNDLE_AD_TYPE = "ad_type"

        /**
         * Value type: Int.
         * Ad system origin.
         */
        const val BUNDLE_AD_SYSTEM_ORIGIN = "ad_system_origin"

        const val BUNDLE_WEB_TYPE = "web_type"

        /**
         * Value type: int
         */
        const val BUNDLE_LINK_MODE = "bundle_link_mode"

        const val BUNDLE_DOWNLOAD_MODE = "bundle_download_mode"
        const val BUNDLE_DISABLE_DOWNLOAD_DIALOG = "bundle_disable_download_dialog"

        /**
         * Value type: String
         *
         * LogExtra.
         */
        const val BUNDLE_DOWNLOAD_APP_LOG_EXTRA = "bundle_download_app_log_extra"

        /**
         * Value type: String
         *
         * Url for a not finished download.
         */
        const val BUNDLE_DOWNLOAD_URL = "bundle_download_url"

        /**
         * Value type: String
         *
         * Url of quick app of a not finished download.
         */
        const val BUNDLE_AD_QUICK_APP_URL = "bundle_ad_quick_app_url"

        /**
         * Value type: String
         *
         * PackageName of a not finished download.
         */
        const val BUNDLE_PACKAGE_NAME = "package_name"

        /**
         * Value type: String
         *
         * App name of a not finished download.
         */
        const val BUNDLE_DOWNLOAD_APP_NAME = "bundle_download_app_name"

        /**
         * Value type: String
         *
         * App icon of a not finished download.
         */
        const val BUNDLE_DOWNLOAD_APP_ICON = "bundle_download_app_icon"

        /**
         * Raw ad data.
         */
        const val BUNDLE_RAW_AD_DATA = "raw_ad_data"


        const val BUNDLE_DOWNLOAD_APP_EXTRA = "bundle_download_app_extra"
        const val BUNDLE_SHOW_DOWNLOAD_STATUS_BAR = "bundle_show_download_status_bar"
        const val BUNDLE_WEBVIEW_BACKGROUND = "bundle_webview_background"
        /**
         * This has the same string as RifleDefaultParamsConstants.WebParams.BUNDLE_WEB_TITLE, so
         * both name one bundle entry. Changing either string splits them.
         */
        const val BUNDLE_WEB_TITLE = "bundle_web_title"

        /**
         * Value type: String.
         * WebView open url.
         */
        const val BUNDLE_WEB_URL = "bundle_web_url"


        /**
         * Value type: String
         *
         * Open url.
         */
        const val BUNDLE_OPEN_URL = "bundle_open_url"

        /**
         * Value type: String
         *
         * Ad event log from in app ad.
         */
        const val BUNDLE_APP_AD_FROM = "bundle_app_ad_from"

        /**
         * Value type: String
         *
         * ad event name from in app ad. like close_ad, reward_ad, show_ad.
         */
        const val BUNDLE_APP_AD_EVENT = "bundle_app_ad_event"

        /**
         * Value type: Int
         *
         * navigation button showing reporting
         */
        const val NAV_BTN_SHOW_REPORT = 1

        /**
         * Value type: Int
         *
         * navigation button showing sharing
         */
        const val NAV_BTN_SHOW_SHARE = 2


        /**
         * Value type: Boolean
         *
         * WebView if show report.
         */
        const val BUNDLE_SHOW_REPORT: String = "show_report"

        /**
         * Value type: Boolean
         *
         * Whether disable the js evaluate for ad.
         */
        const val BUNDLE_DISABLE_JS_CALCULATE = "disable_js_calculate"

        const val BUNDLE_IS_DOWNLOAD_NOT_FROM_DETAIL = "bundle_is_download_not_from_detail"

        const val BUNDLE_FORBIDDEN_JUMP = "bundle_forbidden_jump"

        /**
         * Value type: Boolean
         *
         * Support multiple Download
         */
        const val BUNDLE_SUPPORT_MULTIPLE_DOWNLOAD: String = "bundle_support_multiple_download"



        /**
         * user click time
         */
        const val BUNDLE_USER_CLICK_TIME = "user_click_time"

        /**
         * Value type: ArrayList<String>
         *
         * event v3 track
         */
        const val BUNDLE_TRACK_URL_LIST = "track_url_list"

        const val BUNDLE_IS_FROM_APP_AD = "bundle_is_from_app_ad"

        /**
         * Value: boolean
         * Whether the page is a Lynx landing page.
         *
         * Key: is_lynx_landing_page.
         */
        const val BUNDLE_IS_LYNX_LANDING_PAGE = "is_lynx_landing_page"

        /**
         * ByteRider landing pageparams,json string
         */
        const val LYNX_LANDING_PAGE_DATA = "lynx_landing_page_data"

        /**
         * ByteRider landing page title string.
         * default null
         */
        const val LYNX_LANDING_PAGE_TITLE = "lynx_landing_page_title"

        /**
         * lynx  page need async layout
         * default null
         */
        const val LYNX_ASYNC_LAYOUT = "async_layout"

        /**
         * lynx ad enable web report
         * default false
         */
        const val BUNDLE_ENABLE_WEB_REPORT: String = "enable_web_report"

        /**
         * Value type: String
         *
         * Ad js url.
         */
        const val BUNDLE_AD_JS_URL = "ad_js_url"

        /**
         * When using lynx to pull up third-party apps may fail. In this case the fallback url
         * will be used.
         *
         * Value type: String
         */
        const val FALLBACK_URL = "fallback_url"

        const val HIDE_WEB_BUTTON = "hide_web_button"

    }

    /**
     * This WebParams is a different object from RifleDefaultParamsConstants.WebParams. A file that
     * imports both by simple name has to qualify one of them.
     */
    object WebParams {
        /**
         *  Value: String
         *  The name of the channel for the cached WebView from Lynx page.
         */
        const val BUNDLE_SECOND_PAGE_PRELOAD_CHANNEL_NAME =
            "second_page_preload_channel_name"

        /**
         *  Value: String
         * The prefix of the channel for the cached WebView from Lynx page.
         */
        const val BUNDLE_SECOND_PAGE_PRELOAD_CHANNEL_PREFIX =
            "second_page_preload_channel_prefix"

        /**
         * Key: is_from_lynx_land_page.
         */
        const val BUNDLE_IS_FROM_LYNX_LAND_PAGE = "is_from_lynx_land_page"
    }
    
    /**
     * Keys for the Lynx bottom label and the Lynx channel. The label data is a String.
     */
    object LynxParams {
        const val BUNDLE_LYNX_CHANNEL_NAME = "lynx_channel_name"
        /**
         * Value type: Boolean.
         */
        const val BUNDLE_SHOW_LYNX_BOTTOM_LABEL = "bundle_show_lynx_bottom_label"

        /**
         * Value type: String.
         */
        const val BUNDLE_LYNX_BOTTOM_LABEL_DATA = "bundle_lynx_bottom_label_data"
        const val BUNDLE_LYNX_BOTTOM_LABEL_TEMPLATE_URL =
            "bundle_lynx_bottom_label_template_url"
    }
}
