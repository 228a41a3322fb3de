/*
 * Declares a service contract for day/night mode setup, a cookie handler for WebView use, and
 * login sync and logout, both of which report back through OnSyncResult.
 */
package com.bytedance.cube.launch.app

import android.content.Context
import android.webkit.CookieManager
import com.bytedance.news.common.service.manager.IService
import java.net.CookieHandler

interface IAwemeService : IService {

    /**
     * 初始化日夜间模式设置
     */
    fun initDayModeSetting(isNightMode: Boolean)

    /**
     * 获取 WebView 所使用的 CookieHandler
     */
    fun createCookieHandler(context: Context, cookieManager: CookieManager): CookieHandler

    /**
     * 用于同步登录状态
     */
    fun syncLogin(token: String, listener: OnSyncResult)

    /**
     * 用于登出
     */
    fun logout(listener: OnSyncResult)
}
