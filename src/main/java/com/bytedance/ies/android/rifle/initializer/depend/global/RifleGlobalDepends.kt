package com.bytedance.ies.android.rifle.initializer.depend.global

import android.app.Activity
import android.webkit.WebView
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/** The host's source of Rifle's settings JSON ("rifle_settings"). */
interface ISettingDepend {
    fun getRifleSettingsJsonString(): String

    fun registerSettingUpdate(callback: OnSettingUpdateCallback)
}

/** Told when the host's settings changed. */
interface OnSettingUpdateCallback {
    fun callback()
}

/** The host's report page for a container's content. */
interface IReportDepend {
    fun report(activity: Activity, rifleId: String?, contextProviderFactory: ContextProviderFactory)
}

/** The host's share panel for a container's page. */
interface IShareDepend {
    fun show(activity: Activity, shareParams: RifleShareParams, webView: WebView?, contextProviderFactory: ContextProviderFactory)
}

/** The host's settings of bridge method access. */
interface IBridgeSettingsDepend

/** Which of the overseas offline-package hosts to use. */
enum class GeckoOverseaHostType

/** Where a resource loader reads offline resources from. */
enum class ResourceLoadType
