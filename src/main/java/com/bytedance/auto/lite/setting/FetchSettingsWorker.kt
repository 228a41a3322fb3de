/*
 * Runs as background work that fetches remote settings and copies them into the key-value store
 * from SettingsManager. doWork builds the common request parameters and adds the context token
 * saved by the previous fetch. The response callback then stores the new token, plus each setting
 * whose value is a String, Double or Int.
 */
package com.bytedance.auto.lite.setting

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.ss.android.common.applog.NetUtil

class FetchSettingsWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    /**
     * Built on first use in doWork, so constructing the worker does not create the API service.
     */
    private val apiService: ConfigApi by lazy {
        ApiServiceManager.getContentApiService(
            ConfigApi::class.java,
            "https://is.snssdk.com"
        )
    }

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        try {
            val keyValueStore = SettingsManager.keyValueStore

            val parameters = HashMap<String, String?>()
            NetUtil.putCommonParams(parameters, true)
            // Without an "aid" among the common parameters, no request is sent and the work asks
            // to be retried.
            if (!parameters.containsKey("aid")) {
                return Result.retry()
            }
            val lastContextInfo = keyValueStore.getValueWithDefault(
                "settings_ctx_info",
                ""
            )
            // An empty stored token, as on a first run, is not sent at all.
            if (!TextUtils.isEmpty(lastContextInfo)) {
                parameters["settings_ctx_info"] = lastContextInfo
            }
            apiService.getConfigRemote(parameters)
                .subscribe { config ->
                    if (!TextUtils.isEmpty(config.data.ctx_infos)) {
                        keyValueStore.storeValue(
                            "settings_ctx_info",
                            config.data.ctx_infos
                        )
                    }
                    val info = config.data.settings
                    for (entry in info) {
                        val key = entry.key
                        // Values of any other type are skipped. A Double is truncated toward zero
                        // before storing, so 3.7 is stored as 3.
                        when (entry.value) {
                            is String -> {
                                keyValueStore.storeValue(key, entry.value as String)
                            }
                            is Double -> {
                                keyValueStore.storeValue(key, (entry.value as Double).toInt())
                            }
                            is Int -> {
                                keyValueStore.storeValue(key, entry.value as Int)
                            }
                        }
                    }
                }
        } catch (e: Throwable) {
        }
        return Result.success()
    }

}
