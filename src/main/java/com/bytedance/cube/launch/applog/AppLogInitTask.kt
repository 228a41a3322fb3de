/*
 * Startup task that initializes the analytics manager with the Application, logging under the
 * shared InitTask tag before and after the work.
 */
package com.bytedance.cube.launch.applog

import android.app.Application
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask
import kotlin.coroutines.CoroutineContext

class AppLogInitTask(
    application: Application,
    coroutineContext: CoroutineContext
) : InitTask(application, coroutineContext) {
    companion object {
        const val TASK_NAME = "AppLogInitTask"
    }
    /**
     * Runs AppLogManager.init synchronously on the calling thread. The stored coroutine context is
     * not used here.
     */
    override fun run() {
        LogUtils.d(InitTask.TAG, "$TASK_NAME start")
        AppLogManager.init(application)
        LogUtils.d(InitTask.TAG, "$TASK_NAME end")
    }
}
