/*
 * Loads pages of replies to one comment, three per request, and keeps them in response.comments.
 * loadRefresh and loadMore send the same request built from eight or ten args; the page is
 * decorated on the background thread and then passed, with any fault, to a HandlerCallback on this
 * task's handler. Stored replies get status 2 and displayType is forced to 2, yet getData still
 * reads response.comments.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.comment.api.CommentApi;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentListResponse;
import com.ss.android.ugc.aweme.net.HandlerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import bolts.Task;

public final class CommentReplyListTask extends CommentListTask {

    private boolean firstLoad = true;

    @Override
    public final List<Comment> getData() {
        if (response == null) {
            return null;
        }

        return response.comments;
    }

    @Override
    public final void loadRefresh(Object... args) {
        // args[1], args[2] and args[4] go through String.valueOf, so a null becomes the text
        // "null"; only args[5] maps null to an empty string. args[3] must be a Long cursor and
        // args[6] an Integer.
        String attribute = args[5] == null ? "" : String.valueOf(args[5]);
        Integer sourceType = args.length > 8 ? (Integer)args[8] : null;
        Integer presentationType = args.length > 9 ? (Integer)args[9] : null;

        // args[2] fills the attribute slot and args[4] the comment id, in that order.
        loadReplyPage(
                String.valueOf(args[1]),
                (long)args[3],
                3,
                String.valueOf(args[2]),
                String.valueOf(args[4]),
                attribute,
                (int)args[6],
                (String)args[7],
                sourceType,
                presentationType);
    }

    @Override
    public final void loadMore(Object... args) {
        // Same request as loadRefresh; which page comes back depends only on the cursor in
        // args[3].
        String attribute = args[5] == null ? "" : String.valueOf(args[5]);
        Integer sourceType = args.length > 8 ? (Integer)args[8] : null;
        Integer presentationType = args.length > 9 ? (Integer)args[9] : null;

        loadReplyPage(
                String.valueOf(args[1]),
                (long)args[3],
                3,
                String.valueOf(args[2]),
                String.valueOf(args[4]),
                attribute,
                (int)args[6],
                (String)args[7],
                sourceType,
                presentationType);
    }

    @Override
    public final boolean checkArgs(Object... args) {
        return args != null && (args.length == 8 || args.length == 10);
    }

    @Override
    protected final void appendComments(List<Comment> comments) {
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }

        response.displayType = 2;
        // Mode 4 replaces the stored list, so after a load-more only the newest replies remain; in
        // mode 1 the page is added to the list onDataLoaded has just emptied.
        if (mode == 4) {
            response.comments = new ArrayList<>();
        }
        for (Comment comment : comments) {
            comment.status = 2;
            response.comments.add(comment);
        }
    }

    private void loadReplyPage(String awemeId, long cursor, int count, String attribute, String commentId, String focusUserId, int listType, String loadOpt, Integer sourceType, Integer presentationType) {
        this.listType = "reply";
        Task
                .callInBackground(() -> fetchReplyList(awemeId, cursor, count, attribute, commentId, focusUserId, listType, loadOpt, sourceType, presentationType))
                .onSuccess((CommentReplyListTask.this::decorateResult))
                .continueWith(new HandlerCallback<>(this.handler, 0));
    }

    private CommentListResponse decorateResult(Task task) {
        CommentListResponse processed = decorateAll((CommentListResponse)task.getResult());
        return processed;
    }

    @Override
    public final boolean isDataEmpty() {
        // True only while the last load left no replies and there are still none; getCommentCount
        // uses it to choose the preset count.
        return firstLoad && CollectionUtils.isEmpty(getData());
    }

    @Override
    protected final void onDataLoaded(CommentListResponse data) {
        // super runs first so firstLoad reflects the list after this page was merged.
        super.onDataLoaded(data);
        this.firstLoad = CollectionUtils.isEmpty(getData());
    }

    private static CommentListResponse fetchReplyList(String awemeId, long cursor, int count, String attribute, String commentId, String focusUserId, int listType, String loadOpt, Integer sourceType, Integer presentationType) throws InterruptedException, ExecutionException {
        return CommentApi.retrofit.create(CommentApi.RealApi.class)
                .loadMoreCommentList(awemeId, cursor, count, attribute, commentId, focusUserId, listType, loadOpt, sourceType, presentationType, CommentApi.getCommonParams()).get();
    }
}
