/*
 * Sends a dislike as a POST whose parameters travel in the query string rather than a request
 * body, and emits the wrapped DislikeEntity response.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface ConfigApi {
    @POST("v2/feedback/dislike")
    fun dislike(@QueryMap p: Map<String, Any>): Observable<BaseResponse2<DislikeEntity>>
}
