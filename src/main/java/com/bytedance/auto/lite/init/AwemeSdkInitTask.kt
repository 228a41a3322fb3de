/*
 * Startup task that does no SDK work itself; it only queues an AwemeSdkLazyInitTask with
 * LazyInitTaskManager, so the real SDK setup runs later under that manager's scheduling.
 */
package com.bytedance.auto.lite.init

import android.app.Application

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager

import kotlin.coroutines.CoroutineContext

/**
 * name: AwemeSdkInitTask
 * description: commits the Aweme SDK init as a lazy task
 */
class AwemeSdkInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext){

    companion object {
        const val TASK_NAME = "AwemeSdkInitTask"
    }

    override fun run() {
        LogUtils.d(TASK_NAME, "$TASK_NAME committer start , not truly task ")
        // Each call queues a fresh instance.
        LazyInitTaskManager.addTask(AwemeSdkLazyInitTask())
    }

}
