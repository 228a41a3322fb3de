/*
 * Holds the string keys of the Rifle settings as compile-time constants, in two levels: top-level
 * names for each settings section, and nested objects whose constants name single entries within a
 * section. The object has no logic or state. Because every member is a const val, Kotlin copies
 * the string into each caller at compile time, so a changed value reaches other modules only after
 * they are recompiled.
 */
package com.bytedance.ies.android.rifle.settings

/**
 * 本类用于维护RIFLE使用到的所有SettingKey
 */
object RifleSettingKeys {
    /**
     * Outermost key. The section and entry constants are plain names, not paths, so none of them
     * contains this value as a prefix.
     */
    const val RIFLE_SETTINGS = "rifle_settings"

    /**
     * 容器相关配置
     */
    const val BRIDGE_SETTINGS = "bridge_settings"

    const val GECKO_SETTINGS = "gecko_settings"

    const val WEBVIEW_SETTINGS = "webview_settings"

    /**
     * RIFLE 自身SDK相关配置
     */
    const val RIFLE_SELF_SETTINGS = "rifle_self_settings"

    /**
     * Bullet相关配置
     */
    const val BULLET_SETTINGS = "bullet_settings"

    /**
     * 落地页配置
     */
    const val LAND_PAGE_SETTINGS = "land_page_settings"

    /**
     * 承接Bullet实验配置
     */
    const val EXPERIMENT_SETTINGS = "experiment_settings"

    /**
     * Lynx配置监控
     */
    const val LYNX_KIT_MONITOR_SETTINGS = "lynx_kit_monitor_settings"

    /**
     * The Web counterpart of the Lynx monitor section key above.
     */
    const val WEB_KIT_MONITOR_SETTINGS = "web_kit_monitor_settings"

    /**
     * Kit公共配置
     */
    const val KIT_COMMON_SETTINGS = "kit_common_settings"

    /**
     * 旧版Web配置
     */
    const val OLD_WEB_SETTINGS = "old_web_settings"


    /**
     * From here on, each nested object gathers the entry keys for one section. The objects are
     * matched to the section constants above only by their names, and nothing in the code links
     * the two, so renaming a section key means finding its group by hand.
     */
    object BridgeSettings {
        const val APP_INFO_NOT_ALLOW_FIELD_LIST = "app_info_not_allow_field_list"
    }

    object WebViewSettingKeys {
        const val IS_CUTOUT_ANDROID = "is_cutout_android"
        const val ALLOW_FILE_ACCESS = "allow_file_access"
        const val ENABLE_HARDWARE_ACCELERATION = "enable_hardware_acceleration"
    }

    object GeckoSettings {
        const val HIGH_PRIORITY_CHANNELS = "high_priority_channels"
    }

    object RifleSelfSetting {
        const val ENABLE_GECKOX_V4 = "enable_geckox_v4"
        const val ENABLE_RIFLE_MONITOR = "enable_rifle_monitor"
        const val ENABLE_GECKOX_INIT_UPDATE = "enable_geckox_init_update"
    }

    /**
     * 落地页相关配置
     */
    object LandPageSetting {
        const val ENABLE_DYNAMIC_NAVBAR = "enable_dynamic_navbar"
        const val SWIPE_BLACK_LIST = "swipe_black_list"
        const val AUTO_JUMP_TIME_INTERVAL = "auto_jump_time_interval"
        const val AUTO_JUMP_ALLOW_LIST = "auto_jump_allow_list"
        const val CLICK_JUMP_ALLOW_LIST = "click_jump_allow_list"
        const val JUMP_CONTROL_ENABLE = "jump_control_enable"
        const val CLICK_CONTROL_ENABLE = "click_control_enable"
        const val JUMP_MINIAPP_ALLOW_LIST = "jump_miniapp_allow_list"
        const val INTENT_SCHEME_INTERCEPT_CONFIG = "intent_scheme_intercept_config"
        const val MINIAPP_JUMP_CONTROL_ENABLE = "miniapp_jump_control_enable"
        const val JS_ACTLOG_URL = "js_actlog_url"
        const val WEB_INFO_REPORT_URL = "web_info_report_url"
        const val WEB_INFO_REPORT_WIFI_ONLY = "web_info_report_wifi_only"
        const val WEB_INFO_REPORT_LIMIT = "web_info_report_limit"
        const val WEB_INFO_REPORT_MAX_COUNT = "web_info_report_max_count"
    }

    object BulletKitMonitorSettings {
        const val ENABLE_MONITOR_SDK_REPORT = "enable_monitor_sdk_report"
        const val ENABLE_OLD_MONITOR_REPORT = "enable_old_monitor_report"
        const val ENABLE_FETCH_REPORT = "enable_fetch_report"
        const val ENABLE_PERFORMANCE_REPORT = "enable_performance_report"
        const val ENABLE_JSB_REPORT = "enable_jsb_report"
        const val ENABLE_BLANK_SCREEN_MONITOR = "enable_blank_screen_monitor"
    }

    object BulletWebKitMonitorSettings {
        const val NEED_INJECT_BROWSER = "need_inject_browser"
    }

    /**
     * Ten keys, the same count as the fields that RifleSettingManager copies into Experiments.
     * Adding a key here changes nothing there unless that mapping is extended as well.
     */
    object BulletExperimentSettings {
        const val ENABLE_AUTO_BGM = "enable_auto_bgm"
        const val USE_S_URL_LAST = "use_s_url_last"
        const val PARSE_PARAMS_BUNDLE_TO_MAP = "parse_params_bundle_to_map"
        const val LAZY_LOAD_KITS = "lazy_load_kits"
        const val LAZY_LOAD_PARAMS = "lazy_load_params"
        const val LAZY_BRIDGE_INIT = "lazy_bridge_init"
        const val USE_UNITED_INIT_DATA = "use_united_init_data"
        const val OPEN_PRE_RENDER_VIEW_OPT = "open_pre_render_view_opt"
        const val OPEN_REUSE_VIEW_OPT = "open_reuse_view_opt"
        const val USE_WEB_X = "use_web_x"
    }

    object BulletKitCommonSettings {
        const val ENABLE_TOUCH_RECORD = "enable_touch_record"
    }

    object BulletOldWebSettings {
        /**
         * The value carries a webview_ prefix that the constant name lacks, so search for the full
         * string when tracing this entry in settings JSON.
         */
        const val CACHE_URLS = "webview_cache_urls"
        const val ENABLE_STATIC_RESOURCE_REPORT = "enable_static_resource_report"
        const val STATIC_RESOURCE_REPORT_ALLOW_LIST = "static_resource_report_allow_list"
        const val SLARDAR_SDK_CONFIG = "slardar_sdk_config"
        /**
         * The value spells out performance where the constant name shortens it to PERF, so the two
         * do not match when searched for.
         */
        const val PERF_MONITOR_ALLOW_LIST = "performance_monitor_allow_list"
    }
}
