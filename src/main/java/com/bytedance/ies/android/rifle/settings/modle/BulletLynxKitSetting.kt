/*
 * Lynx kit monitoring and reporting switches that Gson fills from the keys named in each
 * SerializedName.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

/**
 * All six switches default to true, so each report stays enabled unless the settings JSON sets its
 * key to false.
 */
data class BulletLynxKitSetting (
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
    val enablePerformanceReport: Boolean = true

)
