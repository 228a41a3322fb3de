/*
 * Settings model that Gson fills from JSON, grouping five nested setting sections under their JSON
 * keys; each section defaults to a new instance that carries its own defaults.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-arg constructor, so Gson keeps these
 * defaults for absent keys, while an explicit JSON null still stores null.
 */
data class BulletSettings(
    @SerializedName("experiment_settings")
    val experimentSettings: BulletExperimentSetting? = BulletExperimentSetting(),

    @SerializedName("kit_common_settings")
    val kitCommonSettings: BulletKitCommonSetting? = BulletKitCommonSetting(),

    @SerializedName("lynx_kit_monitor_settings")
    val lynxMonitorSettings: BulletLynxKitSetting? = BulletLynxKitSetting(),

    @SerializedName("web_kit_monitor_settings")
    val webMonitorSettings: BulletWebKitSetting? = BulletWebKitSetting(),

    @SerializedName("old_web_settings")
    val oldWebSettings: BulletOldWebSetting? = BulletOldWebSetting()
)
