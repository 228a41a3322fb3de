/*
 * Declares the vehicle content API as a Retrofit-style interface. Each method maps to one HTTP GET
 * or POST path, and the library builds the request from the annotated parameters and returns an
 * RxJava stream of the decoded body. GET calls put every parameter in the query through @QueryMap.
 * @FormUrlEncoded POSTs put @FieldMap entries in a form body, and some also take a @QueryMap for
 * the query string. Responses arrive in several envelopes (BaseResponse2, BaseResponse,
 * BaseResponseMotor, and a bare DouYinItemList), so each call must be read with its own wrapper.
 * Only getAccessToken returns a Single; every other call returns an Observable.
 */
package com.bytedance.auto.lite.network.api;

import com.bytedance.auto.lite.dataentity.audio.AlbumContent;
import com.bytedance.auto.lite.dataentity.audio.AlbumDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioContent;
import com.bytedance.auto.lite.dataentity.audio.AudioDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioInfo;
import com.bytedance.auto.lite.dataentity.audio.AudioTabItemList;
import com.bytedance.auto.lite.dataentity.base.AccessToken;
import com.bytedance.auto.lite.dataentity.base.Authorization;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.douyin.DouYinItemList;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaEpisodeData;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.CinemaListData;
import com.bytedance.auto.lite.dataentity.motor.net.BaseResponseMotor;
import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoListData;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.dataentity.shortvideo.VideoInfo;
import com.bytedance.auto.lite.dataentity.ugc.CustomContent;
import com.bytedance.auto.lite.dataentity.ugc.DataResult;
import com.bytedance.auto.lite.dataentity.ugc.FollowStatus;
import com.bytedance.auto.lite.dataentity.ugc.FriendCount;
import com.bytedance.auto.lite.dataentity.ugc.FriendResult;
import com.bytedance.auto.lite.dataentity.ugc.UgcStatus;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.http.QueryMap;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import java.util.Map;

public interface Api {
    /**
     * A host with no trailing slash; each path below starts with its own slash.
     */
    String DOMAIN = "https://api-vehicle.volcengine.com";

    /**
     * The activation fields travel as a form body and the second map as the query string, and the
     * returned data is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("/v1/activate")
    Observable<BaseResponse2<Object>> activateDevice(
            @FieldMap Map<String, Object> map,
            @QueryMap Map<String, Object> params
    );

    @GET("/v1/activate_info")
    Observable<BaseResponse2<Authorization>> getDeviceAuthorization(@QueryMap Map<String, Object> params);


    @GET("/v1/video/url")
    Observable<BaseResponse2<VideoInfo>> getVideoModel(@QueryMap Map<String, Object> params);


    @GET("/v1/audio/url")
    Observable<BaseResponse2<AudioInfo>> getAudioPlayInfo(@QueryMap Map<String, Object> params);

    /**
     * Follows and fans both decode to FriendResult, so one parser serves both lists.
     */
    @GET("/v1/profile/follows")
    Observable<BaseResponse2<FriendResult>> getFollowerList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/fans")
    Observable<BaseResponse2<FriendResult>> getFansList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/relation_count")
    Observable<BaseResponse2<FriendCount>> getFriendCount(@QueryMap Map<String, Object> params);

    /**
     * Java tells this form-only overload from the two-map follow below by its parameter count.
     * This one decodes to FollowStatus, while the other decodes to Object.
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
     * Subscribe and unsubscribe have the same shape: form fields go in, and a String comes back as
     * the data.
     */
    @FormUrlEncoded
    @POST("/v2/subscription/subscribe")
    Observable<BaseResponse2<String>> subscribeAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/v2/subscription/unsubscribe")
    Observable<BaseResponse2<String>> unsubscribeAlbum(@FieldMap Map<String, Object> params);

    @GET("/v2/custom/content")
    Observable<BaseResponse2<CustomContent>> customContent(@QueryMap Map<String, Object> params);

    // The older (1.5.8) program's calls: the content-platform token, audio albums and details,
    // play reports, the user's lists, the cinema and motor guide videos, and the UGC state.

    /**
     * The content-platform access token, asked for with the partner signature (timestamp, nonce,
     * signature, uuid); TokenLoader caches it for the calls below that take access_token.
     */
    @GET("/v1/access_token")
    Single<BaseResponse<AccessToken>> getAccessToken(@QueryMap Map<String, String> params);

    @GET("/v1/audio/album/detail")
    Observable<BaseResponse<AlbumDetails>> getAlbumDetails(@QueryMap Map<String, Object> params);

    @GET("/v1/audio/album/list")
    Observable<BaseResponse<AlbumContent>> getAlbumList(@QueryMap Map<String, Object> params);

    @GET("/v1/audio/detail")
    Observable<BaseResponse<AudioDetails>> getAudioDetails(@QueryMap Map<String, Object> params);

    /**
     * The data here is a JSON array, decoded as a list of AudioContent.
     */
    @GET("/v1/audio/list")
    Observable<BaseResponse<List<AudioContent>>> getAudioContentList(@QueryMap Map<String, Object> params);

    /**
     * Unlike the audio calls around it, this one decodes through BaseResponse2 and not
     * BaseResponse.
     */
    @GET("/v1/audio/nav")
    Observable<BaseResponse2<AudioTabItemList>> getAudioNavList(@QueryMap Map<String, Object> params);

    /**
     * Play reports of a video (XiGua): begin and finish carry the token in the query, show sends
     * the de-duplication record as a JSON body.
     */
    @POST("/v1/log/video/begin")
    Observable<BaseResponse<List<String>>> videoBegin(@QueryMap Map<String, Object> params);

    @POST("/v1/log/video/finish")
    Observable<BaseResponse<List<String>>> videoFinish(@QueryMap Map<String, Object> params);

    /**
     * This is the only POST with a raw body and no form encoding, and its query map takes strings
     * only.
     */
    @POST("/v1/log/video/show")
    Observable<BaseResponse<List<String>>> videoShow(@QueryMap Map<String, String> params, @Body TypedOutput body);

    /**
     * The works, collect and like lists all decode to DataResult, so their paging and parsing are
     * shared.
     */
    @GET("/v1/profile/publish_item")
    Observable<BaseResponse2<DataResult>> getUserDouYinWorksList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/collect_list")
    Observable<BaseResponse2<DataResult>> getUserCollectList(@QueryMap Map<String, Object> params);

    @GET("/v1/profile/like_list")
    Observable<BaseResponse2<DataResult>> getUserLikeList(@QueryMap Map<String, Object> params);

    @GET("/v1/content/list")
    Observable<BaseResponse<List<Content>>> getContentList(@QueryMap Map<String, Object> params);

    /**
     * Decodes to the same CinemaListData that home below returns.
     */
    @GET("/v1/cinema/recommend")
    Observable<BaseResponse2<CinemaListData>> recommend(@QueryMap Map<String, Object> params);

    /** Answers a map from album id to album. */
    @GET("/v1/cinema/albums")
    Observable<BaseResponse2<Map<String, CinemaAlbumData>>> albums(@QueryMap Map<String, Object> params,
                                                                 @Query("album_id") Long albumId);

    /** Answers a map from episode id to episode. */
    @GET("/v1/cinema/episodes")
    Observable<BaseResponse2<Map<String, CinemaEpisodeData>>> episodes(@QueryMap Map<String, Object> params,
                                                                     @Query("episode_id") Long episodeId);

    /**
     * The motor proxy paths answer in BaseResponseMotor, an envelope separate from the other
     * paths.
     */
    @GET("/proxy/motor/guide_video_list")
    Observable<BaseResponseMotor<MotorGuideVideoListData>> guideVideoList(@QueryMap Map<String, Object> params);

    @GET("/proxy/motor/guide_video_detail")
    Observable<BaseResponseMotor<MotorGuideVideoDetailData>> guideVideoDetail(@QueryMap Map<String, Object> params);

    /**
     * Reads the UGC state through the query only, unlike the form-based actions that change it.
     */
    @GET("/v1/ugc/status")
    Observable<BaseResponse2<UgcStatus>> getUgcStatus(@QueryMap Map<String, Object> params);

    /**
     * The older program's follow, like and favourite: the action fields go in the form, the
     * common (stone) params in the query.
     */
    @FormUrlEncoded
    @POST("/v1/ugc/follow")
    Observable<BaseResponse2<Object>> follow(@FieldMap Map<String, Object> map, @QueryMap Map<String, Object> params);

    /**
     * Shares its path with the single-map collect above and differs only in also sending a query
     * map.
     */
    @FormUrlEncoded
    @POST("/v1/ugc/digg/favorite")
    Observable<BaseResponse2<Object>> collect(@FieldMap Map<String, Object> map, @QueryMap Map<String, Object> params);

    /**
     * Like the two-map follow and collect, this answers BaseResponse2<Object>, so the caller sees
     * no typed result.
     */
    @FormUrlEncoded
    @POST("/v1/ugc/digg/like")
    Observable<BaseResponse2<Object>> diggLike(@FieldMap Map<String, Object> map, @QueryMap Map<String, Object> params);

    /** The older home's entries (cinema and motor images), as a cinema list of elements. */
    @GET("/v1/cinema/home")
    Observable<BaseResponse2<CinemaListData>> home(@QueryMap Map<String, Object> params);

    /** The older home's Douyin banner feed. */
    @GET("/v1/douyin/feed")
    Observable<DouYinItemList> getDouYinLists(@QueryMap Map<String, Object> params);
}
