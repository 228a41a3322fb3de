/*
 * Declares GET endpoints for video and audio URL data. Their query parameters come from the given
 * map, and each returns an Observable of BaseResponse2 wrapping MediaData.
 */
package com.bytedance.auto.lite20.uishell.play.player.parse

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

interface MediaParseApi {

    @GET("/v1/video/url")
    fun getVideoModel(@QueryMap params: Map<String, Any?>): Observable<BaseResponse2<MediaData>>

    @GET("/v1/audio/url")
    fun getAudioInfo(@QueryMap params: Map<String, Any?>): Observable<BaseResponse2<MediaData>>
}
