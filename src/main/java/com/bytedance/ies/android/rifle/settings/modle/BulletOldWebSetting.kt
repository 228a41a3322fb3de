/*
 * Old web container monitoring settings that Gson maps from JSON, plus the default for their SDK
 * config string.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

/** No monitor SDK config unless the settings give one. */
internal const val DEFAULT_SDK_CONFIG = ""

/**
 * Both monitor flags default to false, and the three URL lists stay null when their keys are
 * absent, so readers must handle null and not only an empty list.
 */
data class BulletOldWebSetting(

    @SerializedName("enable_blank_screen_monitor")
    val enableBlankScreenMonitor: Boolean = false,

    @SerializedName("enable_static_resource_report")
    val enableStaticResourceReport: Boolean = false,

    @SerializedName("webview_cache_urls")
    val cacheUrls: List<String>? = null,

    @SerializedName("performance_monitor_allow_list")
    val performanceMonitorAllowList: List<String>? = null,

    @SerializedName("static_resource_report_allow_list")
    val staticResourceReportAllowList: List<String>? = null,

    @SerializedName("slardar_sdk_config")
    val slardarSdkConfig: String = DEFAULT_SDK_CONFIG
)
