/*
 * Implements the web dependency interface by handing each call straight to a Rifle utility object:
 * point info to PointUtils, market jumps to MarketJumpUtils, image saving to RifleSaveImageUtils
 * and activity start to RifleOpenUtils. The class keeps no state of its own, and each result comes
 * back from the utility as it was returned.
 */
package com.bytedance.ies.android.rifle.depend

import android.content.Context
import android.net.Uri

import com.bytedance.ies.android.rifle.initializer.web.PointUtils
import com.bytedance.ies.android.rifle.router.handler.MarketJumpUtils
import com.bytedance.ies.android.rifle.utils.RifleOpenUtils
import com.bytedance.ies.android.rifle.utils.RifleSaveImageUtils
import com.bytedance.ies.android.rifle.web.IRifleWebImplDepend

import org.json.JSONException
import org.json.JSONObject

class RifleWebImplDepend: IRifleWebImplDepend {

    @Throws(JSONException::class)
    override fun appendPointInfo(dataObj: JSONObject) {
        return PointUtils.appendPointInfo(dataObj)
    }

    override fun jumpMarket(
        context: Context,
        managerUri: String?,
        marketUri: Uri?,
        itemId: Long,
        downloadPackageName: String?,
        referrer: String?,
        appName: String?,
        url: String?,
        logExtra: String?,
        downloadUrl: String?,
        extraJson: JSONObject?
    ): Boolean {
        // All eleven arguments pass through in the same order, and the boolean result is returned
        // unchanged.
        return MarketJumpUtils.jumpMarket(
            context,
            managerUri,
            marketUri,
            itemId,
            downloadPackageName,
            referrer,
            appName,
            url,
            logExtra,
            downloadUrl,
            extraJson
        )

    }

    override fun saveImageWithPermission(context: Context, url: String) {
        return RifleSaveImageUtils.saveImageWithPermission(context, url)
    }

    override fun startAppActivity(
        context: Context,
        appActivityClassName: String?,
        callback: String?
    ): Boolean {
        return RifleOpenUtils.startAppActivity(context, appActivityClassName, null)
    }
}
