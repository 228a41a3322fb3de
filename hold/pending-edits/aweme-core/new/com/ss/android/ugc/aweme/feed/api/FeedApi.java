package com.ss.android.ugc.aweme.feed.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

/**
 * The feed's server calls. The nearby feed takes the page cursors, the city and the position;
 * NearbyFeedApi waits for a location fix first and blocks on the result.
 */
public final class FeedApi {
    private FeedApi() {
    }

    public interface RetrofitApi {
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
    }
}
