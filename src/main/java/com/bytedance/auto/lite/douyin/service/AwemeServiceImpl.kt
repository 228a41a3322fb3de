/*
 * Implements IAwemeService by delegating to library code: day mode becomes a numeric color mode,
 * logout and token sync go to SuperAppSyncLoginUtils with their results passed unchanged to the
 * caller's OnSyncResult, and cookie handlers are built directly.
 */
package com.bytedance.auto.lite.douyin.service

import android.content.Context
import android.webkit.CookieManager

import com.bytedance.cube.launch.app.IAwemeService
import com.bytedance.cube.launch.app.OnSyncResult
import com.bytedance.ies.dmt.ui.common.ColorModeManager
import com.ss.android.ugc.aweme.carplay.main.superapp.login.SuperAppSyncLoginUtils
import com.ss.android.ugc.aweme.net.SSCookieHandler

/**
 * service相关
 */
class AwemeServiceImpl: IAwemeService {


    override fun initDayModeSetting(isDayMode: Boolean) {
        // Night maps to 1 and day to 0; e.g. isDayMode = false sets color mode 1.
        ColorModeManager.getInstance().setColorMode(
            if(!isDayMode) {
                1
            } else {
                0
            }
        )
    }

    override fun logout(callback: OnSyncResult) {
        // The library expects its own OnSyncResult type, so an adapter relays success, code and
        // message unchanged to the caller's callback.
        SuperAppSyncLoginUtils.logout(object : com.ss.android.ugc.aweme.carplay.main.superapp.login.OnSyncResult{
            override fun onResult(success: Boolean, code: Int, errorMsg: String) {
                callback.onResult(success, code, errorMsg)
            }
        })
    }

    override fun syncLogin(token: String, callback: OnSyncResult) {
        // The token is passed through as given, and the result is relayed the same way as in
        // logout.
        SuperAppSyncLoginUtils.syncLogin(token, object : com.ss.android.ugc.aweme.carplay.main.superapp.login.OnSyncResult{
            override fun onResult(success: Boolean, code: Int, errorMsg: String) {
                callback.onResult(success, code, errorMsg)
            }
        })
    }

    override fun createCookieHandler(context: Context, cookieManager: CookieManager): SSCookieHandler {
        return SSCookieHandler(context, cookieManager, null)
    }
}
