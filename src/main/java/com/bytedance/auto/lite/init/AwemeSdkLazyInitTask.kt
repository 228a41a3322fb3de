/*
 * Lazy task "aweme" declaring a dependency on "location", priority 1 and main-thread execution;
 * its init() starts AwemeApplication with the application and the registered app id, then clears
 * the swipe-up guide flag, and always returns true.
 */
package com.bytedance.auto.lite.init

import android.content.Context.MODE_PRIVATE

import androidx.core.content.edit

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.lazyinit.BaseLazyInitTaskImpl
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * 将抖音相关的初始化分离到延迟初始化中
 */
class AwemeSdkLazyInitTask : BaseLazyInitTaskImpl("aweme"){

    companion object{
        const val SP_NAME = "MainTabPreferences"
        const val SP_KEY = "shouldShowSwipeUpGuide2"
    }

    init {
        // Names the "location" lazy task as a prerequisite; ordering is left to the lazy init
        // manager.
        dependency = listOf("location")
    }

    override val priority: Int
        get() = 1

    override val mainThread: Boolean
        get() = true

    /**
     * A missing key reads as true, so after this the flag reads false; when it is already false no
     * write is made.
     */
    private fun saveFeedGuide() {
        val preferences = AUtils.application.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val oldValue = preferences.getBoolean(SP_KEY, true)
        if (oldValue) {
            preferences.edit { putBoolean(SP_KEY, false) }
        }
    }

    override fun init(): Boolean {
        LogUtils.d("mPaaSInit", "AwemeSdkInitTask start")
        // The app id comes from whichever AppInfoProvider is registered with ServiceManager.
        val infoProvider = ServiceManager.getService(AppInfoProvider::class.java)
        AwemeApplication.with(AUtils.application, infoProvider.appId)
        saveFeedGuide()
        LogUtils.d("mPaaSInit", "AwemeSdkInitTask end")
        return true
    }
}
