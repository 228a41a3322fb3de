/*
 * Creates the platform named by the adaption_class_name string resource through reflection, then
 * boots it, sets up its components and runs them, in that order. start must run before config or
 * getPlatform, because platform is lateinit and reading it earlier throws.
 */
package com.bytedance.auto.lite.adaption.common

import android.content.Context

import com.bytedance.auto.lite.adaption.R
import com.bytedance.auto.lite.adaption.platform.DefaultPlatform
import com.bytedance.auto.lite.base.util.LogUtils

object PlatformLoader {
    const val TAG = "PlatformLoader"

    private lateinit var platform: Platform

    private fun createPlatform(context: Context): Platform {
        val res = context.getString(R.string.adaption_class_name)
        LogUtils.d(TAG, "start load platform class: $res")
        try {
            val clazz = Class.forName(res)
            // Only ClassNotFoundException falls back to DefaultPlatform. Other reflection or cast
            // exceptions propagate out of start.
            return clazz.newInstance() as Platform
        } catch (e: ClassNotFoundException) {
            LogUtils.e(TAG, "platform class name is wrong.")
        }
        return DefaultPlatform()
    }

    @JvmStatic
    fun start(context: Context) {
        LogUtils.d(TAG, "start()")
        platform = createPlatform(context)
        platform.boot(context)
        platform.setupComponent()
        platform.runComponent()
    }

    val config: IPlatformConfig
        get() = platform.config

    fun getPlatform(): Platform {
        return platform
    }
}
