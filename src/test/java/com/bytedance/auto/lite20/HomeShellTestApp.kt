package com.bytedance.auto.lite20

import android.app.Application
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.init.DataBindingInitTask
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.cube.launch.applog.ApplogServiceImpl
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.service.manager.ServiceManager

/**
 * The start-up steps of Application20 and its CommonInitTask that the home screens rest on (key-value
 * store, base utilities, car platform, applog service, data-binding mappers, activity tracking).
 */
open class HomeShellTestApp : Application() {
    override fun onCreate() {
        KevaBuilder.getInstance().setContext(this)
        super.onCreate()
        AUtils.initialize(this, false)
        // A test before may have left the platform's key receiver on the process-wide EventBus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver)) com.bytedance.auto.lite.adaption.platform.DefaultKeyEventReceiver.unregister()
        runCatching { PlatformLoader.start(this) }
        ServiceManager.registerService(ApplogService::class.java, ApplogServiceImpl())
        DataBindingInitTask.run()
        LifecycleMgr.init(this)
    }
}
