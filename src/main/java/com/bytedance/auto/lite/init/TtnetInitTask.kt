/*
 * Startup task that initialises the TTNet networking layer: run() writes start and end debug logs
 * around one TTNetManager.initTTNet call.
 */
package com.bytedance.auto.lite.init

import android.app.Application
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.NetworkImp
import com.bytedance.auto.lite.network.TTNetManager
import com.bytedance.cube.launch.app.InitTask
import kotlin.coroutines.CoroutineContext

class TtnetInitTask(application: Application, coroutineContext: CoroutineContext) :
    InitTask(application, coroutineContext) {

    companion object {
        private const val TASK_NAME = "TtnetInitTask"
    }

    override fun run() {
        LogUtils.d("InitTask", "TtnetInitTask start")
        // Passes the global AUtils.application, not the application given to the constructor,
        // along with a new NetworkImp each time run() is called.
        TTNetManager.initTTNet(AUtils.application, NetworkImp())
        LogUtils.d("InitTask", "TtnetInitTask end")
    }

}
