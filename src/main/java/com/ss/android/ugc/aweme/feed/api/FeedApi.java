package com.ss.android.ugc.aweme.feed.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import java.util.concurrent.ExecutionException;

/**
 * The feed's server calls: a page of a feed (by feed type, from a cursor; a segment tags a jump
 * into a special feed such as teen mode) and the nearby feed, which takes the page cursors, the
 * city and the position (NearbyFeedApi waits for a location fix first); a video's like and its
 * "not interested" (the feed leaves it out from then on). They block, so callers
 * run them off the main thread.
 */
public final class FeedApi {
    public interface RetrofitApi {
        @GET("/aweme/v1/feed/")
        ListenableFuture<AwemeListResponse> fetchFeed(@Query("type") int feedType,
                                                      @Query("max_cursor") long maxCursor,
                                                      @Query("count") int count,
                                                      @Query("pull_type") int pullType,
                                                      @Query("segment") String segment);

        @GET("/aweme/v1/nearby/feed/")
        ListenableFuture<AwemeListResponse> fetchNearbyFeed(@Query("max_cursor") long maxCursor,
                                                            @Query("min_cursor") long minCursor,
                                                            @Query("count") int count,
                                                            @Query("feed_style") Integer feedStyle,
                                                            @Query("aweme_ids") String awemeIds,
                                                            @Query("city") String cityCode,
                                                            @Query("latitude") String latitude,
                                                            @Query("longitude") String longitude,
                                                            @Query("pull_type") int pullType,
                                                            @Query("location_permission") int locationOn);

        @FormUrlEncoded
        @POST("/aweme/v1/commit/item/digg/")
        ListenableFuture<BaseResponse> diggItem(@Field("aweme_id") String awemeId, @Field("type") int type);

        @FormUrlEncoded
        @POST("/aweme/v1/commit/item/dislike/")
        ListenableFuture<BaseResponse> dislikeItem(@Field("aweme_id") String awemeId);
    }

    public static final RetrofitApi API =
            RetrofitFactory.createRetrofit("https://api.example").create(RetrofitApi.class);

    private FeedApi() {
    }

    public static AwemeListResponse fetchFeed(int feedType, long maxCursor, int count, int pullType, String segment) throws Exception {
        try {
            return API.fetchFeed(feedType, maxCursor, count, pullType, segment).get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
    }

    /** Likes (type 1) or unlikes (type 0) a video; returns once the server took it. */
    public static void diggItem(String awemeId, int type) throws Exception {
        check(API.diggItem(awemeId, type));
    }

    /** Marks a video "not interested"; returns once the server took it. */
    public static void dislikeItem(String awemeId) throws Exception {
        check(API.dislikeItem(awemeId));
    }

    private static void check(ListenableFuture<BaseResponse> call) throws Exception {
        BaseResponse response;
        try {
            response = call.get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
        if (response == null || !response.isSuccess()) {
            throw new ApiServerException(response == null ? -1 : response.status_code, response == null ? "empty response" : response.status_msg);
        }
    }
}
