/*
 * Declares the Retrofit-style endpoints for author data: a profile lookup plus paged video and
 * audio lists. Each call takes its query parameters from a map and returns an RxJava Observable of
 * the parsed response. The two list calls share one response shape, so the repositories can treat
 * them the same way.
 */
package com.bytedance.auto.lite.author.api

import com.bytedance.auto.lite.dataentity.author.Detail
import com.bytedance.auto.lite.dataentity.base.BaseResponse
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface AuthorApi {

    @GET("/proxy/mercury/user/info")
    fun getAuthorInfo(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Detail>>

    @GET("/v2/user/videos")
    fun getVideoList(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>

    @GET("/v2/user/audios")
    fun getAudioList(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>

    companion object {
        // AuthorServer passes this host to ApiServiceManager when it builds the interface.
        const val DOMAIN = "https://api-vehicle.volcengine.com"
    }
}
