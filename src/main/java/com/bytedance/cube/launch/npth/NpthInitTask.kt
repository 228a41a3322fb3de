/*
 * Init task that initializes the Npth crash SDK for the current process, in non-debuggable builds
 * only. It gives Npth a params callback built from AUtils app info, with device, user and session
 * IDs looked up from ApplogService. It then registers a callback that logs crashes of every type.
 * In debuggable builds run only writes its start and end log lines.
 */
package com.bytedance.cube.launch.npth

import android.app.Application
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.OptionalUtility
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICommonParams
import com.bytedance.crash.Npth
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import kotlin.coroutines.CoroutineContext

class NpthInitTask(application: Application, coroutineContext: CoroutineContext) : InitTask(application, coroutineContext) {

    private fun initNpth() {
        // Fetched once, before Npth.init. The anonymous params object keeps this reference, so
        // every call Npth makes for a device, user or session ID queries this same service.
        val applogService = ServiceManager.getService(ApplogService::class.java)
        Npth.setCurProcessName(AUtils.getProcessName(application))
        Npth.init(application, object : ICommonParams {
            override fun getCommonParams(): MutableMap<String, Any> {
                val params = mutableMapOf<String, Any>()
                // aid is a fixed value. release_build and app_version both carry versionName, and
                // version_code and update_version_code both carry versionCode.
                params["aid"] = 3292
                params["channel"] = AUtils.channel
                params["release_build"] = AUtils.versionName
                params["app_version"] = AUtils.versionName
                params["version_code"] = AUtils.versionCode
                params["update_version_code"] = AUtils.versionCode
                return params
            }

            override fun getDeviceId(): String {
                return applogService.getDeviceId()
            }

            override fun getUserId(): Long {
                //userId无法解析时置为默认0
                return OptionalUtility.stringToLong(applogService.getUserId()).orElse(0L)
            }

            override fun getPatchInfo(): MutableList<String>? {
                return null
            }

            override fun getPluginInfo(): MutableMap<String, Int>? {
                return null
            }

            override fun getSessionId(): String {
                return applogService.getSessionId()
            }
        }, true, true, true)
        // Only the string argument is logged, under the InitTask tag. The other two callback
        // arguments are ignored.
        Npth.registerCrashCallback({
                _, s, _ -> LogUtils.e("InitTask", "NpthInitTask crash :$s")
        }, CrashType.ALL)
    }


    override fun run() {
        LogUtils.d("InitTask", "NpthInitTask start")
        if (!AUtils.debuggable) {
            initNpth()
        }
        LogUtils.d("InitTask", "NpthInitTask end")
    }
    companion object{
        const val TASK_NAME = "NpthInitTask"
    }

}
