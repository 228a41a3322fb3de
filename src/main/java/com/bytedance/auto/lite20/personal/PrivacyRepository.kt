/*
 * Wraps PrivacyApi in suspend functions that await the first emitted response.
 */
package com.bytedance.auto.lite20.personal

import android.util.ArrayMap
import com.bytedance.auto.lite.network.apiservice.ApiServer
import kotlinx.coroutines.rx2.awaitSingle

object PrivacyRepository {
    /**
     * The service is created lazily on first use.
     */
    private val api by lazy { ApiServer.getInstance().getServer(PrivacyApi::class.java) }

    /**
     * 申请账号信息下载
     */
    suspend fun applyDownloadAccountInfo(
        email: String
    ) = api.applyDownloadAccountInfo(ArrayMap<String, Any>().apply {
        // The aid and verify_way values are fixed here. Only email varies per call.
        put("aid", 3292)
        put("email", email)
        put("verify_way", "mobile_sms_verify")
    }).awaitSingle()

    /**
     * 请求账号信息下载记录
     */
    suspend fun queryApplyHistory() = api.queryApplyHistory().awaitSingle()
}
