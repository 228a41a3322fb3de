/*
 * Declares the callbacks the web layer needs from its host for launching external screens, saving
 * images and adding to report data; an implementation reaches the web layer through
 * IRifleWebImplProvider.setDepend.
 */
package com.bytedance.ies.android.rifle.web

import android.content.Context
import android.net.Uri

import org.json.JSONException
import org.json.JSONObject

interface IRifleWebImplDepend {

    fun startAppActivity(context: Context, url: String?, refererUrl: String? = null): Boolean

    fun saveImageWithPermission(context: Context, url: String)

    fun jumpMarket(
        context: Context,
        appPackage: String?,
        marketUri: Uri?,
        adId: Long,
        sdkMarketEventTag: String?,
        enterFromOfEvent: String?,
        refer: String?,
        params: String?,
        logParams: String?,
        downloadUrl: String?,
        extra: JSONObject? = null
    ): Boolean

    /**
     * Returns nothing, so any added fields go into the passed object; Java callers must catch or
     * declare JSONException.
     */
    @Throws(JSONException::class)
    fun appendPointInfo(reportInfo: JSONObject)
}
