/*
 * Wraps CaptureApi calls against one fixed host, putting each call's arguments into the request's
 * query map or form fields and passing empty maps for the rest. Callers get the Observable
 * straight from the service.
 */
package com.bytedance.auto.lite.capture.data.source

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.shortvideo.VideoInfo
import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.RequestBody

import java.util.HashMap

object CaptureRepository {

    private const val DOMAIN = "https://api-vehicle.volcengine.com"
    private const val CONTENT_TYPE_JSON = "application/json"

    /**
     * Built on first use and then shared by every call except getVideoModel.
     */
    private val service by lazy {
        ApiServiceManager.getContentApiService(
            CaptureApi::class.java,
            DOMAIN
        )
    }

    fun getDeviceName() = service.getDeviceName(hashMapOf())

    /**
     * The caller supplies the whole JSON string, which is sent as an application/json body.
     */
    fun createTemplateTask(
        json: String
    ) = service.createTemplateTask(
        hashMapOf(),
        RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), json)
    )

    fun getTemplate(
        taskId: String
    ) = service.getTemplate(
        hashMapOf<String, Any?>().apply {
            put("task_id", taskId)
        }
    )

    fun getVideoList(
        requestIdList: List<String>
    ) = service.getVideoList(
        hashMapOf(),
        requestIdList.toTypedArray()
    )

    /**
     * count is sent under the image_num key next to vid.
     */
    fun getVideoCover(
        vid: String,
        count: Int
    ) = service.getVideoCover(
        hashMapOf<String, Any?>().apply {
            put("vid", vid)
            put("image_num", count)
        },
        hashMapOf()
    )

    fun getTopicCount(
        topicIdList: List<String>
    ) = service.getTopicCount(
        hashMapOf(),
        topicIdList.toTypedArray()
    )

    fun publishVideo(
        params: HashMap<String, String>
    ) = service.publishVideo(params, hashMapOf())

    fun getAlbumToken() = service.getAlbumToken(hashMapOf())

    /**
     * Only vid is sent, as a form field; the query map stays empty.
     */
    fun saveVideo(vid: String) = service.saveVideo(
        hashMapOf<String, String>().apply {
            put("vid", vid)
        },
        hashMapOf()
    )

    /**
     * Goes through ApiServer's shared server instead of the lazy service, so DOMAIN is not applied
     * here.
     */
    fun getVideoModel(videoId: String): Observable<BaseResponse2<VideoInfo>> = ApiServer.getInstance().server.getVideoModel(
        hashMapOf<String, Any?>().apply {
            put("video_id", videoId)
        }
    )

}
