package com.bytedance.ies.android.rifle.initializer.depend.business.ad

/** How an ad page offers to open its app: the hint type, the app link, and what to do on tap. */
interface IOpenUrlHintConfig {
    /** 1 shows the "open in app" hint. */
    fun getTipsType(): Int

    fun getOpenUrl(): String?

    /** The app's name shown in the hint. */
    fun getScheme(): String?

    fun openWithOpenUrl(openUrl: String?)

    fun onJumpEvent()

    fun onCloseEvent()
}
