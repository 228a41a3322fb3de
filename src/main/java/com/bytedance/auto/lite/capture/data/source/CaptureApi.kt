/*
 * Declares the Retrofit-style endpoints for device config, template tasks, generated videos,
 * covers, topics, publishing and album saving, each returning an RxJava Observable. Every method
 * takes a query map that callers may leave empty; the proxy endpoints wrap their data in Response,
 * while the others use BaseResponse2.
 */
package com.bytedance.auto.lite.capture.data.source

import com.bytedance.auto.lite.capture.data.Device
import com.bytedance.auto.lite.capture.data.Response
import com.bytedance.auto.lite.capture.data.Task
import com.bytedance.auto.lite.capture.data.Template
import com.bytedance.auto.lite.capture.data.Token
import com.bytedance.auto.lite.capture.data.TopicAll
import com.bytedance.auto.lite.capture.data.VideoCover
import com.bytedance.auto.lite.capture.data.VideoEdit
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

import okhttp3.RequestBody

import java.util.HashMap

interface CaptureApi {

    @GET("/v1/config/")
    fun getDeviceName(@QueryMap params: HashMap<String, Any?>): Observable<BaseResponse2<Device?>>

    /**
     * A POST on the same path that getVideoList reads with GET; the JSON task description travels
     * as the raw request body.
     */
    @POST("/proxy/shoot/video_process/video")
    fun createTemplateTask(
        @QueryMap params: HashMap<String, Any?>,
        @Body body: RequestBody
    ): Observable<Response<Task?>>

    @GET("/proxy/shoot/video_process/template")
    fun getTemplate(
        @QueryMap params: HashMap<String, Any?>
    ): Observable<Response<Template?>>

    /**
     * Several request ids are looked up in one call, passed as an array query parameter.
     */
    @GET("/proxy/shoot/video_process/video")
    fun getVideoList(
        @QueryMap params: HashMap<String, Any?>,
        @Query("request_ids") requestIdList: Array<String>
    ): Observable<Response<VideoEdit?>>

    /**
     * Both maps go into the query string; the repository fills the first with vid and image_num
     * and leaves the second empty.
     */
    @GET("/proxy/shoot/video_process/video-cover-new")
    fun getVideoCover(
        @QueryMap params: HashMap<String, Any?>,
        @QueryMap extraParams: HashMap<String, Any?>
    ): Observable<Response<VideoCover?>>

    @GET("/v1/video/mgetchinfo")
    fun getTopicCount(
        @QueryMap params: HashMap<String, Any?>,
        @Query("challenge_ids") topicIdList: Array<String>
    ): Observable<BaseResponse2<TopicAll?>>

    /**
     * Form-encoded, so params become body fields while extraParams stay in the URL query.
     */
    @FormUrlEncoded
    @POST("/v1/video/post")
    fun publishVideo(
        @FieldMap params: HashMap<String, String>,
        @QueryMap extraParams: HashMap<String, Any?>
    ): Observable<BaseResponse2<Any?>>

    @GET("/v1/photo/token")
    fun getAlbumToken(
        @QueryMap params: HashMap<String, Any?>
    ): Observable<BaseResponse2<Token?>>


    /**
     * Same body-plus-query split as publishVideo, but the reply data is a String.
     */
    @FormUrlEncoded
    @POST("/v1/photo/media")
    fun saveVideo(
        @FieldMap params: HashMap<String, String>,
        @QueryMap extraParams: HashMap<String, Any?>
    ): Observable<BaseResponse2<String?>>

}
