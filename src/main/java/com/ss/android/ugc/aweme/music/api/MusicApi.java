package com.ss.android.ugc.aweme.music.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.music.model.MusicAwemeList;
import com.ss.android.ugc.aweme.music.model.MusicDetail;

import java.util.concurrent.ExecutionException;

/**
 * The music page's server calls; they block, so callers run them off the main thread.
 */
public final class MusicApi {

    interface RetrofitMusicApi {
        @GET("/aweme/v1/music/detail/")
        ListenableFuture<MusicDetail> queryMusicDetail(@Query("music_id") String musicId, @Query("click_reason") int clickReason);

        @GET("/aweme/v1/music/aweme/")
        ListenableFuture<MusicAwemeList> queryMusicAwemeList(@Query("music_id") String musicId, @Query("cursor") long cursor,
                                                             @Query("count") int count, @Query("type") int type);
    }

    private static final RetrofitMusicApi API =
            RetrofitFactory.createRetrofit("https://api.example").create(RetrofitMusicApi.class);

    private MusicApi() {
    }

    public static MusicDetail queryMusicDetail(String musicId, int clickReason) throws Exception {
        return get(API.queryMusicDetail(musicId, clickReason));
    }

    public static MusicAwemeList queryMusicAwemeList(String musicId, long cursor, int count, int type) throws Exception {
        return get(API.queryMusicAwemeList(musicId, cursor, count, type));
    }

    private static <T> T get(ListenableFuture<T> future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
    }
}
