/*
 * Web kit switches read by Gson: six report and monitor flags default to on, and browser injection
 * defaults to off.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults through the generated no-arg constructor; these Booleans are JVM
 * primitives, so Gson skips a JSON null and the default stays.
 */
data class BulletWebKitSetting(
    @SerializedName("enable_blank_screen_monitor")
    val enableBlankScreenMonitor: Boolean = true,

    @SerializedName("enable_fetch_report")
    val enableFetchReport: Boolean = true,

    @SerializedName("enable_jsb_report")
    val enableJsbReport: Boolean = true,

    @SerializedName("enable_monitor_sdk_report")
    val enableMonitorSdkReport: Boolean = true,

    @SerializedName("enable_old_monitor_report")
    val enableOldMonitorReport: Boolean = true,

    @SerializedName("enable_performance_report")
    val enablePerformanceReport: Boolean = true,

    @SerializedName("need_inject_browser")
    val needInjectBrowser: Boolean = false
)
