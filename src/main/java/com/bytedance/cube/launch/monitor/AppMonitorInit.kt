package com.bytedance.cube.launch.monitor

import android.app.Application
import com.bytedance.apm.Apm
import com.bytedance.apm.config.ApmInitConfig
import com.bytedance.apm.config.ApmStartConfig
import com.bytedance.apm.core.IDynamicParams
import com.bytedance.apm.launch.LaunchInitConfig
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.applog.NetUtil

/**
 * Sets up the APM SDK (AppMonitorInitTask): initApm with the launch collectors, then startApm with
 * the app's identity; the device id and session come from the applog service.
 */
class AppMonitorInit {

    fun initApm(application: Application) {
        Apm.getInstance().init(application, ApmInitConfig.builder()
            .launchInitConfig(LaunchInitConfig.Builder()
                .collectNetData()
                .collectPerfData()
                .collectTimingTrace()
                .collectDeviceInfo()
                .setMaxCollectTimeMs(MAX_COLLECT_TIME_MS)
                .build())
            .build())
    }

    fun startApm() {
        val applogService = ServiceManager.getService(ApplogService::class.java)
        val config = ApmStartConfig.builder()
            .aid(AID)
            .appVersion(AUtils.versionName)
            .channel(AUtils.channel)
            .updateVersionCode(AUtils.versionCode.toString())
            .deviceId(applogService?.getDeviceId().orEmpty())
            .apmLogListener { logType, _, _ -> LogUtils.d(TAG, "logType: $logType") }
            .dynamicParams(object : IDynamicParams {
                override fun getCommonParams(): Map<String, String> {
                    val params = LinkedHashMap<String, String>()
                    NetUtil.putCommonParams(params, true)
                    return params
                }

                override fun getUid(): Long = applogService?.getUserId()?.toLongOrNull() ?: 0L

                override fun getSessionId(): String = applogService?.getSessionId().orEmpty()
            })
            .build()
        Apm.getInstance().start(config)
    }

    companion object {
        private const val TAG = "AppMonitorInit"
        private const val AID = 3292
        private const val MAX_COLLECT_TIME_MS = 10000L
    }
}
