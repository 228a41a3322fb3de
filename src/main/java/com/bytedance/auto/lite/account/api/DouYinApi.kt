/*
 * Declares two form-encoded POST calls, one fetching a QR code and one checking its status, with
 * both paths relative to DOMAIN. Responses are wrapped in PassportResponse rather than the
 * BaseResponse used by BaseApi.
 */
package com.bytedance.auto.lite.account.api

import com.bytedance.auto.lite.account.data.PassportResponse
import com.bytedance.auto.lite.account.data.QrCode
import com.bytedance.auto.lite.account.data.QrCodeStatus
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST

import io.reactivex.Observable

interface DouYinApi {

    @FormUrlEncoded
    @POST("/oauth/get_qrcode")
    fun getQrCode(@FieldMap params: Map<String, String>): Observable<PassportResponse<QrCode>>

    @FormUrlEncoded
    @POST("/oauth/check_qrcode")
    fun checkQrCode(@FieldMap params: Map<String, String>): Observable<PassportResponse<QrCodeStatus>>

    companion object {
        const val DOMAIN = "https://open.douyin.com"
    }
}
