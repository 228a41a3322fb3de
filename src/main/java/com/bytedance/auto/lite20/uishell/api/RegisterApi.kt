/*
 * Posts registration parameters in the query string and emits a wrapped response whose payload is
 * untyped and nullable.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface RegisterApi {
    @POST("/v2/register")
    fun register(@QueryMap param: Map<String, Any>): Observable<BaseResponse2<Any?>>
}
