/*
 * Fetches a list of HotListItem from a GET endpoint, passing the caller's map as query parameters,
 * and emits the wrapped response.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.HotListItem
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface HotListApi {
    @GET("/v2/custom/hotsentence")
    fun loadHotListData(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<List<HotListItem>>>
}
