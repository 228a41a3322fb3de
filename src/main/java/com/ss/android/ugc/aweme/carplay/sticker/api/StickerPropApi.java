/*
 * Declares the single GET call for one page of a sticker's videos and builds its implementation
 * once, as the shared Api field, from a Retrofit made by RetrofitFactory.
 */
package com.ss.android.ugc.aweme.carplay.sticker.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.carplay.sticker.model.StickerAwemeList;

/**
 * The sticker page's server call.
 */
public interface StickerPropApi {
    StickerPropApi Api = RetrofitFactory.createRetrofit("https://api.example").create(StickerPropApi.class);

    /**
     * Pass 0 as cursor for the first page, then each response's cursor.
     */
    @GET("/aweme/v1/sticker/aweme/")
    ListenableFuture<StickerAwemeList> queryStickerAwemeList(@Query("sticker_id") String stickerId, @Query("cursor") long cursor,
                                                            @Query("count") int count);
}
