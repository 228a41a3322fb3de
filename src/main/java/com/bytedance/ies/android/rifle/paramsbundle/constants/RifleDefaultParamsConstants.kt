/*
 * Holds the string keys for common and web container params, grouped into nested objects so
 * callers import them by section. The web bundle builds its params from the WebParams keys.
 */
package com.bytedance.ies.android.rifle.paramsbundle.constants

object RifleDefaultParamsConstants {
    object CommonParams {
        const val BUNDLE_RIFLE_ID = "rifle_id"

        const val BUNDLE_ENTER_FROM = "enter_from"

        const val BUNDLE_FROM_NOTIFICATION = "from_notification"

        const val BUNDLE_ADD_COMMON = "add_common"

        const val BUNDLE_ORIGIN_URL = "bundle_origin_url"

        /**
         * An Int value, not a key, even though it sits among the bundle keys.
         */
        const val COLOR_INT_NOT_SET = -2
    }

    object WebParams {
        /**
         * Has the same string as RifleAdParamsConstants.CommonParams.BUNDLE_WEB_TITLE, so both
         * constants name one bundle entry.
         */
        const val BUNDLE_WEB_TITLE = "bundle_web_title"
        const val BUNDLE_NAV_BAR_STATUS_PADDING = "bundle_nav_bar_status_padding"
        const val BUNDLE_PRELOAD_CHANNEL_NAME = "preload_channel_name"
        // Preload
        const val BUNDLE_PRELOAD_WEB_STATUS = "preload_web_status"
        const val BUNDLE_SHOW_NOT_OFFICIAL_CONTENT_WARNING = "show_not_official_content_warning"
        /**
         * Written in camelCase, unlike its neighbours; lookups must use this exact spelling.
         */
        const val BUNDLE_SAFE_TEMPLATE = "safeTemplate"
        const val BUNDLE_ENABLE_OPEN_BROWSER_TO_DOWNLOAD_APK =
            "bundle_enable_open_browser_to_download_apk"
        // Preload
        const val BUNDLE_PRELOAD_IS_WEB_URL = "preload_is_web_url"
        /**
         * Both this key and the next are unused by the web bundle's params.
         */
        const val KEY_TARGET = "target"
        const val KEY_APPEND_COMMON_PARAMS = "append_common_params"
        /**
         * Rider使用该参数控制[WebView]是否可以长按，
         */
        const val KEY_ENABLE_LONG_CLICK = "enable_long_click"

        /*
         * 用于控制NeedGestrue 开关
         */
        const val KEY_MEDIA_PLAYBACK_REQUIRES_USER_GESTURE = "media_playback_requires_user_gesture"
    }
}
