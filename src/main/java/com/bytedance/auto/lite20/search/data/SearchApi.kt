/*
 * Declares five GET search endpoints for a Retrofit-style client, each taking its whole query as a
 * map and returning an RxJava Observable of a BaseResponse2 envelope. Suggestions parse to
 * SuggestData and type and user searches to ResultItem pages, while live and POI results use their
 * own item types.
 */
package com.bytedance.auto.lite20.search.data

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

interface SearchApi {
    @GET("/v2/search/suggestion")
    fun suggest(@QueryMap params: Map<String, Any?>) : Observable<BaseResponse2<SuggestData>>

    @GET("/v2/search/type")
    fun search(@QueryMap params: Map<String, Any?>) : Observable<BaseResponse2<ResultData<ResultItem>>>

    @GET("/v2/search/user")
    fun searchUser(@QueryMap params: Map<String, Any?>) : Observable<BaseResponse2<ResultData<ResultItem>>>

    @GET("/v2/search/live")
    fun searchLive(@QueryMap params: Map<String, Any?>) : Observable<BaseResponse2<ResultData<DouyinLiveData>>>

    @GET("/v2/search/poi")
    fun searchPoi(@QueryMap params: Map<String, Any?>) : Observable<BaseResponse2<ResultData<PoiSearchItem>>>
}
