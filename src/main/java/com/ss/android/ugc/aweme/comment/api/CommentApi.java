/*
 * Wraps the comment endpoints in blocking static calls: each request wrapper sends through the
 * shared RealApi, waits on the future in get, then passes the body through checked, which turns a
 * missing or unsuccessful response into an ApiServerException. Callers therefore receive either a
 * usable response or an exception, and showError turns such an exception into a toast.
 * getCommonParams builds a fresh map for the calls that take a query map.
 */
package com.ss.android.ugc.aweme.comment.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentListResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * The comment server calls: list pages, reply pages, like/unlike and publishing. The static
 * calls block, so callers run them off the main thread.
 */
public final class CommentApi {

    /**
     * Retrofit turns each method into a request whose future resolves to the parsed body; the
     * static wrappers below block on fetchCommentList, diggComment and publishComment.
     */
    public interface RealApi {
        @GET("/aweme/v2/comment/list/")
        ListenableFuture<CommentListResponse> fetchCommentListV2(@Query("aweme_id") String awemeId, @Query("cursor") long cursor,
                @Query("count") int count, @Query("insert_ids") String insertIds, @Query("address_book_access") int addressBookAccess,
                @Query("gps_access") int gpsAccess, @Query("sort_type") int sortType, @Query("comment_filter") String commentFilter,
                @Query("list_type") int listType, @Query("load_opt") int loadOpt, @Query("source_type") Integer sourceType,
                @Query("presentation_type") Integer presentationType, @Query("channel_id") int channelId,
                @QueryMap Map<String, String> commonParams);

        @GET("/aweme/v1/comment/list/reply/")
        ListenableFuture<CommentListResponse> loadMoreCommentList(@Query("item_id") String awemeId, @Query("cursor") long cursor,
                @Query("count") int count, @Query("insert_ids") String insertIds, @Query("comment_id") String commentId,
                @Query("top_query_word") String focusUserId, @Query("list_type") int listType, @Query("load_opt") String loadOpt,
                @Query("source_type") Integer sourceType, @Query("presentation_type") Integer presentationType,
                @QueryMap Map<String, String> commonParams);

        /**
         * Same path as fetchCommentListV2 with fewer parameters; sortType and commentFilter are
         * nullable so the plain wrapper can pass null for them.
         */
        @GET("/aweme/v2/comment/list/")
        ListenableFuture<CommentListResponse> fetchCommentList(@Query("aweme_id") String awemeId, @Query("cursor") long cursor,
                @Query("count") int count, @Query("sort_type") Integer sortType, @Query("comment_filter") String commentFilter,
                @QueryMap Map<String, String> commonParams);

        @FormUrlEncoded
        @POST("/aweme/v1/comment/digg/")
        ListenableFuture<BaseResponse> diggComment(@Field("cid") String cid, @Field("aweme_id") String awemeId,
                @Field("digg_type") String diggType);

        /**
         * text_extra is a JSON string, built from the mention list by publishComment.
         */
        @FormUrlEncoded
        @POST("/aweme/v1/comment/publish/")
        ListenableFuture<PublishResponse> publishComment(@Field("aweme_id") String awemeId, @Field("text") String text,
                @Field("reply_id") String replyId, @Field("text_extra") String textExtra);
    }

    /** What the publish call answers: the comment as stored by the server. */
    public static class PublishResponse extends BaseResponse {
        @com.google.gson.annotations.SerializedName("comment")
        public Comment comment;
    }

    /**
     * Static fields initialise in declaration order, so retrofit must stay above API, which is
     * created from it; reversed, API would be built from a null Retrofit.
     */
    public static final Retrofit retrofit = RetrofitFactory.createRetrofit("https://api.example");
    private static final RealApi API = retrofit.create(RealApi.class);

    private CommentApi() {
    }

    /** The parameters every comment request carries besides its own. */
    public static Map<String, String> getCommonParams() {
        // LinkedHashMap keeps the parameters in insertion order; a new map per call lets a caller
        // add entries without touching other requests.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("device_platform", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        return params;
    }

    public static CommentListResponse fetchCommentList(String awemeId, long cursor, int count) throws Exception {
        // Leaves both sort type and comment filter null; the two variants below fill them in.
        return checked(get(API.fetchCommentList(awemeId, cursor, count, null, null, getCommonParams())));
    }

    public static CommentListResponse fetchCommentListSorted(String awemeId, long cursor, int count, int sortType) throws Exception {
        return checked(get(API.fetchCommentList(awemeId, cursor, count, sortType, null, getCommonParams())));
    }

    public static CommentListResponse fetchCommentListFiltered(String awemeId, long cursor, int count, int sortType,
                                                               String commentFilter) throws Exception {
        return checked(get(API.fetchCommentList(awemeId, cursor, count, sortType, commentFilter, getCommonParams())));
    }

    /**
     * Likes ("1") or unlikes ("2") a comment and answers the comment's id once the server took it.
     */
    public static String operateComment(String cid, String awemeId, String diggType) throws Exception {
        // The body is discarded: reaching the return means checked accepted it, since any failure
        // throws first.
        checked(get(API.diggComment(cid, awemeId, diggType)));
        return cid;
    }

    /**
     * Publishes a comment, or a reply when replyId is given; textExtra (the @-mentions) goes as JSON.
     */
    public static Comment publishComment(String awemeId, String text, String replyId, List textExtra) throws Exception {
        // The null check keeps a missing list as a null field; Gson would otherwise serialize null
        // as the text "null".
        String extra = textExtra == null ? null : new Gson().toJson(textExtra);
        PublishResponse response = checked(get(API.publishComment(awemeId, text, replyId, extra)));
        // checked only guarantees a successful response, so comment is null when the body lacks
        // it.
        return response.comment;
    }

    /** Tells the user why a comment call failed: the server's message, else the given text. */
    public static void showError(Context context, Exception exception, int fallbackRes) {
        if (context == null) {
            return;
        }
        // Only server errors carry a message meant for the user; network and other failures fall
        // back to fallbackRes, as does a server error with an empty message.
        String message = exception instanceof ApiServerException ? exception.getMessage() : null;
        if (!TextUtils.isEmpty(message)) {
            DmtToast.makeNegativeToast(context, message).show();
        } else {
            DmtToast.makeNegativeToast(context, fallbackRes).show();
        }
    }

    private static <T extends BaseResponse> T checked(T response) {
        // Null is checked first so isSuccess is never called on a missing body; it is reported
        // with code -1.
        if (response == null) {
            throw new ApiServerException(-1, "empty response");
        }
        if (!response.isSuccess()) {
            // The server's own status code and message travel in the exception, where showError
            // can later display them.
            throw new ApiServerException(response.status_code, response.status_msg);
        }
        return response;
    }

    private static <T> T get(ListenableFuture<T> future) throws Exception {
        try {
            // Blocks the calling thread until the request finishes; an interruption propagates as
            // InterruptedException through throws Exception.
            return future.get();
        } catch (ExecutionException e) {
            // The future wraps the request's failure in ExecutionException; callers receive what
            // RetrofitFactory.unwrapException makes of it instead.
            throw RetrofitFactory.unwrapException(e);
        }
    }
}
