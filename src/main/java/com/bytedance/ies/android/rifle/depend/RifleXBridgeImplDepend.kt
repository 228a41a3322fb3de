/*
 * Implements the bridge dependency interface by forwarding browser opening to OpenRouterUtils and
 * activity start to RifleOpenUtils, returning their boolean results unchanged.
 */
package com.bytedance.ies.android.rifle.depend

import android.content.Context

import com.bytedance.ies.android.rifle.bridge.IRifleXBridgeDepend
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.router.OpenRouterUtils
import com.bytedance.ies.android.rifle.utils.RifleOpenUtils

class RifleXBridgeImplDepend : IRifleXBridgeDepend {
    
    override fun openBrowser(
        context: Context,
        url: String,
        embeddedExtra: RifleAdExtraParamsBundle?
    ): Boolean = OpenRouterUtils.openBrowser(context, url, embeddedExtra)

    /**
     * Context, class name and channel id are forwarded as given, nulls included.
     */
    override fun startAppActivity(
        context: Context?,
        appActivityClassName: String?,
        channelId: String?
    ): Boolean = RifleOpenUtils.startAppActivity(context, appActivityClassName, channelId)
}
