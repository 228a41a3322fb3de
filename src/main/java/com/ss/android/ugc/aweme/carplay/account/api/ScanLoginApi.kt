/*
 * Declares the two QR login calls. One fetches QR code data for a given next value, and the other
 * checks the scan status of a token with the same kind of next value. Unlike the other shown
 * account APIs, its companion client is public, so callers reach it as ScanLoginApi.api.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeData
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeStatus
import com.google.common.util.concurrent.ListenableFuture
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query

interface ScanLoginApi {
    @GET("/passport/web/get_qrcode/")
    fun getQRCodeData(
        @Query("next") nextData: String
    ): ListenableFuture<ApiDataResponse<QrCodeData>>

    @GET("/passport/web/check_qrconnect/")
    fun getQRCodeStatus(
        @Query("token") token: String,
        @Query("next") nextData: String
    ): ListenableFuture<ApiDataResponse<QrCodeStatus>>

    companion object {
        val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                ScanLoginApi::class.java
            )
    }

}
