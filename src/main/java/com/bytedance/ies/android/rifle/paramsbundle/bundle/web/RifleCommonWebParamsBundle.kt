/*
 * Declares typed web-container settings, each tied to a key from
 * RifleDefaultParamsConstants.WebParams, and reads them with a fixed fallback whenever a param
 * holds no value. getParams returns the parent's list with these ten params added after it, so any
 * code that walks that list also sees them. Most of the readers fall back to false or 0. Long
 * click and the media gesture rule fall back to true. Two readers use params inherited from
 * WebKitParamsBundle rather than ones declared here.
 */
package com.bytedance.ies.android.rifle.paramsbundle.bundle.web

import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_ENABLE_OPEN_BROWSER_TO_DOWNLOAD_APK
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_NAV_BAR_STATUS_PADDING
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_PRELOAD_CHANNEL_NAME
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_PRELOAD_IS_WEB_URL
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_PRELOAD_WEB_STATUS
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_SAFE_TEMPLATE
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_SHOW_NOT_OFFICIAL_CONTENT_WARNING
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.BUNDLE_WEB_TITLE
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.KEY_ENABLE_LONG_CLICK
import com.bytedance.ies.android.rifle.paramsbundle.constants.RifleDefaultParamsConstants.WebParams.KEY_MEDIA_PLAYBACK_REQUIRES_USER_GESTURE
import com.bytedance.ies.bullet.core.params.BooleanParam
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.IntParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.kit.web.param.WebKitParamsBundle

open class RifleCommonWebParamsBundle : WebKitParamsBundle() {

    /**
     * Public, unlike the other fields, so callers can read the title param directly; its key
     * string matches the ad constants' BUNDLE_WEB_TITLE.
     */
    val bundleWebTitle: IParam<String> = Param(BUNDLE_WEB_TITLE, ParamTypes.STRING)
    private val preloadChannel: IParam<String> = Param(BUNDLE_PRELOAD_CHANNEL_NAME, ParamTypes.STRING)
    private val preloadWeb: IParam<Int> = IntParam(BUNDLE_PRELOAD_WEB_STATUS)
    private val showNotOfficialDialog: IParam<Boolean> = BooleanParam(BUNDLE_SHOW_NOT_OFFICIAL_CONTENT_WARNING)
    private val safeTemplate: IParam<Boolean> = BooleanParam(BUNDLE_SAFE_TEMPLATE)
    private val navBarStatusPadding: IParam<Boolean> = BooleanParam(BUNDLE_NAV_BAR_STATUS_PADDING)
    private val useWebUrl: IParam<Int> = IntParam(BUNDLE_PRELOAD_IS_WEB_URL)
    private val openBrowserToDownloadApk: IParam<Boolean> = BooleanParam(BUNDLE_ENABLE_OPEN_BROWSER_TO_DOWNLOAD_APK)
    /**
     * Both this and the next param are built with true, and their readers also fall back to true,
     * so the feature stays on unless a value of false is actually present.
     */
    private val enableLongClick: IParam<Boolean> = BooleanParam(KEY_ENABLE_LONG_CLICK, true)
    private val mediaPlaybackRequiresUserGesture: IParam<Boolean> = BooleanParam(KEY_MEDIA_PLAYBACK_REQUIRES_USER_GESTURE, true)

    /**
     * A null value counts as enabled; only an explicit false turns long click off.
     */
    val isEnableLongClick: Boolean
        get() = enableLongClick.value ?: true

    /**
     * A missing value yields true, so playback needs a user gesture unless the bundle sets false.
     */
    fun mediaPlaybackRequiresUserGesture(): Boolean = mediaPlaybackRequiresUserGesture.value ?: true

    /**
     * The parent's params come first; dropping a field from this list hides it from anything that
     * iterates getParams.
     */
    override fun getParams(): List<IParam<*>> =
        super.getParams() + listOf(bundleWebTitle, preloadChannel, preloadWeb, showNotOfficialDialog,
                safeTemplate, navBarStatusPadding, useWebUrl, openBrowserToDownloadApk, enableLongClick,
                mediaPlaybackRequiresUserGesture)

    /**
     * Reads the inherited hide-system-video-poster param; a null value gives false.
     */
    fun hideSystemVideoPoster(): Boolean = getHideSystemVideoPoster().value ?: false

    /**
     * True only when the inherited disable-hardware-accelerate param holds true; null gives false.
     */
    val noHardware: Boolean
        get() = getDisableHardwareAccelerate().value ?: false

    /**
     * If canNavBarStatusPadding is true it means current container padding status bar
     * with status bar placeholder.
     */
    fun canNavBarStatusPadding(): Boolean = navBarStatusPadding.value ?: false

    /**
     * If can show not official dialog
     */
    fun canShowNotOfficialDialog(): Boolean = showNotOfficialDialog.value ?: false

    /**
     * If can download by open browser.
     */
    fun canOpenBrowserToDownloadApk(): Boolean = openBrowserToDownloadApk.value == true

    /**
     * Web preload state
     */
    fun getPreloadWeb(): Int = preloadWeb.value ?: 0

    /**
     * Preload use weburl or preload_bundle
     */
    fun getUseWebUrl(): Int = useWebUrl.value ?: 0
}
