/*
 * Posts history records as a request body map, with extra query parameters optional.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface UgcApi {
    /**
     * The empty default query map lets Kotlin callers pass only the body.
     */
    @POST("/v2/ugc/history")
    fun submitHistory(@Body body: Map<String, Any>, @QueryMap query: Map<String, Any> = HashMap()): Observable<BaseResponse2<Any>>
}
