/*
 * Declares the host-supplied hooks Rifle calls to open a browser or launch another app's activity,
 * each reporting success as a Boolean.
 */
package com.bytedance.ies.android.rifle.bridge

import android.content.Context

import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle

/**
 * 跳转APP及浏览器功能
 */
interface IRifleXBridgeDepend {
    fun openBrowser(
        context: Context,
        url: String,
        params: RifleAdExtraParamsBundle?
    ): Boolean

    /**
     * With className left null, only the package name identifies the target app.
     */
    fun startAppActivity(
        context: Context?,
        packageName: String?,
        className: String? = null
    ): Boolean
}
