package com.ss.android.ugc.aweme.feedlist.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.feed.response.FeedResponse;

import java.util.concurrent.ExecutionException;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

/**
 * Loads a page of a feed list (FeedLoader): the list's id, the cursor and size of the page, the
 * list type and whether it is a pull (refresh). It blocks, so callers run it off the main thread.
 */
public final class FeedApi {
    interface RetrofitFeedApi {
        @GET("/aweme/v1/feed/")
        ListenableFuture<FeedResponse> fetchFeed(@Query("id") String id, @Query("cursor") long cursor,
                                                 @Query("count") int count, @Query("type") int type,
                                                 @Query("pull_type") int pullType);
    }

    private static final RetrofitFeedApi API =
            RetrofitFactory.createRetrofit("https://api.example").create(RetrofitFeedApi.class);

    private FeedApi() {
    }

    public static FeedResponse fetchFeed(String id, long cursor, int count, int type, boolean refresh) throws Exception {
        try {
            return API.fetchFeed(id, cursor, count, type, refresh ? 1 : 0).get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
    }
}
