/*
 * Groups the web view, bullet, landing page, bridge, gecko and rifle settings into one Gson model,
 * each bound to its snake_case key. Every group defaults to a fresh instance but is typed
 * nullable, so readers must null-check each group.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class RifleSettingsModel(
        @SerializedName("webview_settings")
        val webViewSettings: WebViewSettings? = WebViewSettings(),
        @SerializedName("bullet_settings")
        val bulletSettings: BulletSettings? = BulletSettings(),
        @SerializedName("land_page_settings")
        val landPageSettings: LandPageSettings? = LandPageSettings(),
        @SerializedName("bridge_settings")
        val bridgeSettings: RifleBridgeSettings? = RifleBridgeSettings(),
        @SerializedName("gecko_settings")
        val geckoSettings: RifleGeckoSettings? = RifleGeckoSettings(),
        @SerializedName("rifle_self_settings")
        val rifleSelfSettings: RifleSelfSettings? = RifleSelfSettings()
)
