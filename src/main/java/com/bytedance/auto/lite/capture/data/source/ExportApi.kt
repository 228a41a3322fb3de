/*
 * Declares the single endpoint that fetches an album export QR code, returned as an Observable of
 * BaseResponse2 with ExportQrCode data.
 */
package com.bytedance.auto.lite.capture.data.source

import com.bytedance.auto.lite.capture.data.ExportQrCode
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

import java.util.HashMap

interface ExportApi {

    @GET("/h5/album/qr_code")
    fun getQrCode(@QueryMap params: HashMap<String, Any?>): Observable<BaseResponse2<ExportQrCode>>

}
