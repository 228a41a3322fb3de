/*
 * Startup task that runs app-wide setup in a fixed order: device dialog handling, DataBinding
 * mapper registration, lifecycle tracking, the RxJava error handler, the inflater proxy, voice
 * commands and app events.
 */
package com.bytedance.auto.lite.init

import android.app.Application

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.app.AndInflaterProxy
import com.bytedance.auto.lite20.applog.AppEvents
import com.bytedance.auto.lite20.uishell.voice.GlobalVoiceCmdHandler
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.lifecycle.LifecycleMgr

import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins

import kotlin.coroutines.CoroutineContext

class CommonInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext){

    override fun run() {
        LogUtils.d("InitTask", "CommonInitTask start")

        DeviceUtils.closeAndroidPDialog()

        // Called synchronously, so module mappers are registered before the remaining steps run.
        DataBindingInitTask.run()
        LifecycleMgr.init(application)
        // With an empty consumer, errors RxJava routes to its global handler are swallowed instead
        // of reaching the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        AndInflaterProxy.init(application)

        GlobalVoiceCmdHandler.init()
        AppEvents.init()

        LogUtils.d("InitTask", "CommonInitTask end")
    }
}
