/*
 * Init task that sets up APM when run: it creates an AppMonitorInit, initializes it with the
 * application and then starts it, logging start and end markers under the InitTask tag.
 */
package com.bytedance.cube.launch.monitor

import android.app.Application
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask
import kotlin.coroutines.CoroutineContext

class AppMonitorInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext) {

    override fun run() {
        LogUtils.d("InitTask", "AppMonitorInitTask start")
        val init = AppMonitorInit()
        // The instance is initialized with the application before startApm is called on it.
        init.initApm(application)
        init.startApm()
        LogUtils.d("InitTask", "AppMonitorInitTask end")
    }

    companion object{
        const val TASK_NAME = "AppMonitorInitTask"
    }

}
