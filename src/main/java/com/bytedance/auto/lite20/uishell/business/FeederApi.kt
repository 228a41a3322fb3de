/*
 * Declares the HTTP GET calls for feed and play-list pages; each sends its map as query parameters
 * and returns an Observable of BaseResponse2 wrapping FeedDataWrapper. FeedRepo uses loadFeed and
 * PlayListRepo uses loadPlayList.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

interface FeederApi {

    /**
     * feed流
     */
    @GET("/v2/feed")
    fun loadFeed(@QueryMap queryMap: MutableMap<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>

    /**
     * 获取play列表
     */
    @GET("/v2/playlist")
    fun loadPlayList(@QueryMap queryMap: MutableMap<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>
}
