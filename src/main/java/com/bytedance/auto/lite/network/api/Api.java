package com.bytedance.auto.lite.network.api;

import com.bytedance.auto.lite.dataentity.audio.AudioInfo;
import com.bytedance.auto.lite.dataentity.base.Authorization;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.shortvideo.VideoInfo;
import com.bytedance.auto.lite.dataentity.ugc.CustomContent;
import com.bytedance.auto.lite.dataentity.ugc.FollowStatus;
import com.bytedance.auto.lite.dataentity.ugc.FriendCount;
import com.bytedance.auto.lite.dataentity.ugc.FriendResult;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

public interface Api {
    /**
     * Base address for every path below.
     */
    String DOMAIN = "https://api-vehicle.volcengine.com";

    /**
     * The only endpoint that takes both form fields and query parameters in one request.
     */
    @FormUrlEncoded
    @POST("/v1/activate")
    Observable<BaseResponse2<Object>> activateDevice(
            @FieldMap Map<String, Object> map,
            @QueryMap Map<String, Object> params
    );

    /**
     * Every response is wrapped in BaseResponse2, whose type argument gives the payload class.
     */
    @GET("/v1/activate_info")
    Observable<BaseResponse2<Authorization>> getDeviceAuthorization(@QueryMap Map<String, Object> params);


    @GET("/v1/video/url")
    Observable<BaseResponse2<VideoInfo>> getVideoModel(@QueryMap Map<String, Object> params);


    @GET("/v1/audio/url")
    Observable<BaseResponse2<AudioInfo>> getAudioPlayInfo(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/follows")
    Observable<BaseResponse2<FriendResult>> getFollowerList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/fans")
    Observable<BaseResponse2<FriendResult>> getFansList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/relation_count")
    Observable<BaseResponse2<FriendCount>> getFriendCount(@QueryMap Map<String, Object> params);

    /**
     * Follow, favorite and like are all form POSTs; only follow returns a FollowStatus payload.
     */
    @FormUrlEncoded
    @POST("/v1/ugc/follow")
    Observable<BaseResponse2<FollowStatus>> follow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/ugc/digg/favorite")
    Observable<BaseResponse2<Object>> collect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v1/ugc/digg/like")
    Observable<BaseResponse2<Object>> diggLike(@FieldMap Map<String, Object> params);

    /**
     * Subscription endpoints sit under /v2 and return a String payload, unlike the /v1 UGC calls.
     */
    @FormUrlEncoded
    @POST("/v2/subscription/subscribe")
    Observable<BaseResponse2<String>> subscribeAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v2/subscription/unsubscribe")
    Observable<BaseResponse2<String>> unsubscribeAlbum(@FieldMap Map<String, Object> params);

    @GET("/v2/custom/content")
    Observable<BaseResponse2<CustomContent>> customContent(@QueryMap Map<String, Object> params);

}
