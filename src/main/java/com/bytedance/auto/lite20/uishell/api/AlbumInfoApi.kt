/*
 * Declares two GET endpoints that send a caller-built map as query parameters and emit the wrapped
 * server response as an Observable.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.AlbumInfo
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface AlbumInfoApi {
    @GET("/v2/custom/collection")
    fun loadAlbumInfo(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<AlbumInfo>>

    /**
     * The payload is nullable, so subscribers must handle a response without feed data.
     */
    @GET("/v2/playlist")
    fun loadPlayList(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper?>>
}
