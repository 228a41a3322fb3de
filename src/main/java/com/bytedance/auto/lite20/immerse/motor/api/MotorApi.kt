/*
 * Declares the endpoint that returns guide video details, with the response wrapped in
 * BaseResponseMotor and delivered as an Rx Observable.
 */
package com.bytedance.auto.lite20.immerse.motor.api

import com.bytedance.auto.lite.dataentity.base.BaseResponseMotor
import com.bytedance.auto.lite20.immerse.motor.data.MotorGuideVideoDetailData
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface MotorApi {
    @GET("/proxy/motor/guide_video_detail")
    fun guideVideoDetail(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponseMotor<MotorGuideVideoDetailData>>
}
