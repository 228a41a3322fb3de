/*
 * Fetches one video by its id on a background task and reports it through the base model's
 * handler. The Retrofit service is built on first use and then shared by every instance. A failed
 * or empty reply is turned into an ApiServerException.
 */
package com.ss.android.ugc.aweme.detail.presenter;

import android.text.TextUtils;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.concurrent.ExecutionException;

/**
 * Fetches one video by its id for a detail page that was opened without a list (a link, a chat,
 * a voice command). load(awemeId).
 */
public class DetailFeedModel extends BaseModel<Aweme> {

    interface DetailApi {
        @GET("/aweme/v1/aweme/detail/")
        ListenableFuture<DetailResponse> queryAweme(@Query("aweme_id") String awemeId);
    }

    static class DetailResponse extends BaseResponse {
        @SerializedName("aweme_detail")
        Aweme awemeDetail;
    }

    private static DetailApi api;

    /**
     * Only a non-empty string in the first slot passes: load("123") is accepted, while load(123),
     * load("") or load() is not.
     */
    @Override
    public boolean checkArgs(Object... args) {
        return args != null && args.length >= 1 && args[0] instanceof String && !TextUtils.isEmpty((String) args[0]);
    }

    @Override
    public boolean load(Object... args) {
        if (!super.load(args)) {
            return false;
        }
        final String awemeId = (String) args[0];
        // The fetch runs through TaskExecutor, so this returns true before the video arrives; the
        // result or the thrown exception reaches handler.
        TaskExecutor.getInstance().executeWithCallback(handler, () -> queryAweme(awemeId), 0);
        return true;
    }

    static Aweme queryAweme(String awemeId) throws Exception {
        // Locking on the class keeps two first calls from each building a service; api is then
        // read below outside the lock.
        synchronized (DetailFeedModel.class) {
            if (api == null) {
                api = RetrofitFactory.createRetrofit("https://api.example").create(DetailApi.class);
            }
        }
        DetailResponse response;
        try {
            // get() blocks this background thread until the request ends; the ExecutionException
            // wrapper is swapped for what RetrofitFactory.unwrapException gives back.
            response = api.queryAweme(awemeId).get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
        // A null reply reports code -1 and "empty response"; a failed status, or a success without
        // aweme_detail, reports the reply's own code and message.
        if (response == null || !response.isSuccess() || response.awemeDetail == null) {
            throw new ApiServerException(response == null ? -1 : response.status_code,
                    response == null ? "empty response" : response.status_msg);
        }
        return response.awemeDetail;
    }
}
