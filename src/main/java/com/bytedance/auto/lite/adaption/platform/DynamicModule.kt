/*
 * Loads optional feature modules by reflection on class names, so there is no compile-time
 * dependency on them. init runs only the capture module and does not use its context.
 */
package com.bytedance.auto.lite.adaption.platform

import android.app.Application
import android.content.Context
import com.bytedance.auto.lite.base.util.LogUtils

object DynamicModule {
    private const val TAG = "DynamicModule"

    fun init(context: Context) {
        captureModule()
    }

    // 动态模块：Live
    private fun liveModule(context: Context) {
        try {
            val clazz = Class.forName("com.bytedance.android.ttlivesdk.init.GarviNiaSdkInitTask")
            val constructor = clazz.getConstructor(Application::class.java)
            // The constructor needs an Application, so another Context type makes newInstance
            // throw, and the instance must implement Runnable. Only ClassNotFoundException is
            // caught here.
            val instance = constructor.newInstance(context)
            (instance as Runnable).run()
        } catch (e: ClassNotFoundException) {
            LogUtils.d(TAG, "Class not Found:  GarviNiaSdkInitTask")
        }
    }

    // 动态模块：拍摄
    private fun captureModule() {
        // There is no catch here, so a missing AlbumSDK class or a missing no-arg init method
        // throws out of init to the caller.
        val clazz = Class.forName("com.bytedance.auto.lite.capture.album.core.AlbumSDK")
        val constructor = clazz.getConstructor()
        val instance = constructor.newInstance()
        val method = clazz.getMethod("init")
        method.invoke(instance)
    }
}
