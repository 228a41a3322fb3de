/*
 * Init task that initializes SecureSDK, passes it the device ID and install ID from ApplogService,
 * and then refreshes its token. If both IDs are already present this happens at once. Otherwise it
 * registers a data listener and does the same when applog delivers the IDs.
 */
package com.bytedance.cube.launch.secure

import android.app.Application
import android.text.TextUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.applog.ApplogDataListener
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import kotlin.coroutines.CoroutineContext

class SecureSdkInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext) {
    override fun run() {
        LogUtils.d("InitTask", "SecureSdkInitTask start")
        // SecureSDK is initialized before device params are set, on both paths.
        SecureSDK.init()
        val applogService = ServiceManager.getService(ApplogService::class.java)
        val did = applogService.getDeviceId()
        val iid = applogService.getInstallId()
        // Both IDs must be non-empty. If either is null or empty (for example did present but iid
        // empty), the listener path is taken instead.
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(iid)) {
            SecureSDK.setDeviceParams(did, iid)
            SecureSDK.updateXTTToken()
            LogUtils.d("InitTask", "SecureSdkInitTask setParams, did:$did, iid:$iid")
        } else {
            //监听applog初始化回调
            applogService.registerDataListener(object : ApplogDataListener{
                override fun onReceive(did: String?, iid: String?) {
                    // The listener passes did and iid straight through, with no emptiness check.
                    SecureSDK.setDeviceParams(did, iid)
                    SecureSDK.updateXTTToken()
                    LogUtils.d(
                        "InitTask",
                        "SecureSdkInitTask onDeviceRegistrationInfoChanged, did:$did, iid:$iid"
                    )
                }
            })
        }
        LogUtils.d("InitTask", "SecureSdkInitTask end")
    }

    companion object{
        private const val TASK_NAME = "SecureSdkInitTask"
    }

}
