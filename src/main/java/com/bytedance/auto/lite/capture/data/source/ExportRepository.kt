/*
 * Lazily builds the ExportApi service for the fixed host on the first getQrCode call, which sends
 * an empty query map.
 */
package com.bytedance.auto.lite.capture.data.source

import com.bytedance.auto.lite.network.apiservice.ApiServiceManager

object ExportRepository {

    private const val DOMAIN = "https://api-vehicle.volcengine.com"

    private val service by lazy {
        ApiServiceManager.getContentApiService(
            ExportApi::class.java,
            DOMAIN
        )
    }

    fun getQrCode() = service.getQrCode(hashMapOf())

}
