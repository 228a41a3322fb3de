/*
 * Startup init task that initializes the AccountManager singleton with the application, logging
 * under the "InitTask" tag before and after.
 */
package com.bytedance.auto.lite.init

import android.app.Application

import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask

import kotlin.coroutines.CoroutineContext

class AccountInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext) {

    companion object{
        const val TASK_NAME = "AccountInitTask"
    }

    override fun run() {
        LogUtils.d("InitTask", "$TASK_NAME start")
        // Runs synchronously inside run(), so the end log appears only after init returns.
        AccountManager.instance().init(application)
        LogUtils.d("InitTask", "$TASK_NAME end")
    }
}
