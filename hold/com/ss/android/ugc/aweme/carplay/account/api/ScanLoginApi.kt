package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeData
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeStatus2
import network.client.call.adapter.future.ApiFuture
import network.http.HttpGet
import network.http.QueryParam

interface ScanLoginApi {
    /**
     * next is sent both when fetching the QR data and when checking its status.
     */
    @HttpGet("/passport/web/get_qrcode/")
    fun getQRCodeData(
        @QueryParam("next") nextData: String
    ): ApiFuture<ApiDataResponse<QrCodeData>>

    @HttpGet("/passport/web/check_qrconnect/")
    fun getQRCodeStatus(
        @QueryParam("token") token: String,
        @QueryParam("next") nextData: String
    ): ApiFuture<ApiDataResponse<QrCodeStatus2>>

    companion object {
        // Unlike the other account services, this one is public, so callers use ScanLoginApi.api
        // directly.
        val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                ScanLoginApi::class.java
            )
    }

}
