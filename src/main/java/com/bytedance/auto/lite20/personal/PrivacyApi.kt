/*
 * Retrofit endpoints for the account-information download flow: a form-encoded POST to apply and a
 * GET for past applications.
 */
package com.bytedance.auto.lite20.personal

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.ugc.ApplyHistory
import com.bytedance.auto.lite.dataentity.ugc.ApplyInfo
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface PrivacyApi {
    /**
     * 账号信息申请
     */
    @FormUrlEncoded
    @POST("/privacy/info/download/apply")
    fun applyDownloadAccountInfo(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse2<ApplyInfo>>

    /**
     * 账号信息申请记录
     */
    @GET("/privacy/info/download/history")
    fun queryApplyHistory(): Observable<BaseResponse2<ApplyHistory>>
}
