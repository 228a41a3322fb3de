/*
 * Loads pages of comments for one video through CommentApi on a background thread and merges them
 * into one CommentListResponse. Each request runs the same Bolts chain: fetch in the background,
 * store the page through onDataLoaded, notify ItemListeners of success on the UI thread, then
 * clear loading and report any fault. The number of args passed to loadMore picks the request
 * variant. When displayType is 2 and a listener is set, comments live in the listener, such as a
 * CommentCache, instead of response.comments.
 */
package com.ss.android.ugc.aweme.comment.list;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.comment.api.CommentApi;
import com.ss.android.ugc.aweme.comment.listener.CommentListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentListResponse;
import com.ss.android.ugc.aweme.comment.cache.CommentCache;
import com.ss.android.ugc.aweme.comment.cache.CommentDecorator;
import com.ss.android.ugc.aweme.common.ItemListener;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.event.AwemeCountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import bolts.Task;

public class CommentListTask extends ListModel<Comment, CommentListResponse> {

    public long cursor = 0;
    /** The list so far with the last page's cursor and counts; null before the first page. */
    protected CommentListResponse response;
    /**
     * Set by setListener or setCommentCache; consulted only when response.displayType is 2.
     */
    protected CommentListener listener;
    /**
     * Set before each request except the ten-argument loadMore, and read on the background thread
     * when the fetch runs.
     */
    String awemeId;
    /**
     * Set only by the ten-argument loadMore; marks the matching entry as selected and is passed to
     * the listener as the highlight.
     */
    private String selectedCommentId;
    protected String listType;
    private int sortType;

    /**
     * Null or empty input leaves the list unchanged. With displayType 2 and a listener set, the
     * listener owns the list: a refresh resets it, and every page is added to it; otherwise entries
     * merge into response.comments.
     */
    protected void appendComments(List<Comment> comments) {
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }

        if (response.displayType == 2 && listener != null) {
            listener.setSelectedCommentId(selectedCommentId);
            listener.setSortType(sortType);
            // Mode 1 is a refresh, so the listener is reset before the new page is added; a
            // load-more page is added under the ones shown.
            if (mode == 1) {
                listener.clearComments();
                listener.onRefresh();
            }
            listener.addComments(comments);
            return;
        }

        // Entries with replies are inverted: the first reply becomes the listed entry and the
        // comment is nested as its only reply. For A with replies [B, C], B is added with replies
        // [A], and A's replies are cleared, so C is no longer listed.
        for (Comment each : comments) {
            if (!CollectionUtils.isEmpty(each.replies)) {
                Comment reply = each.replies.get(0);
                ArrayList<Comment> replies = new ArrayList<>();
                each.setReplies(null);
                replies.add(each);
                reply.setReplies(replies);
                each = reply;
            }

            // Every entry of this page gets selected set, true only when its cid equals
            // selectedCommentId.
            each.selected = TextUtils.equals(selectedCommentId, each.cid);
            // Entries already present by contains are skipped and keep their old status and
            // position; only new entries get status 0.
            if (!response.comments.contains(each)) {
                each.status = 0;
                response.comments.add(each);
            }
        }
    }

    /** The count known before the first page (the video's comment count), shown until one loads. */
    public int commentCount;

    /**
     * Before any page, isDataEmpty holds and the preset commentCount is returned; afterwards the
     * server's count, which each mode-4 page overwrites.
     */
    public final int getCommentCount() {
        if (isDataEmpty()) {
            return commentCount;
        } else {
            return response.commentCount;
        }
    }

    /**
     * Feeds the loaded comments into the comment dialog's cache, which builds the shown rows
     * (comments, their replies and reply buttons) from them. Null stops feeding.
     */
    public final void setCommentCache(final CommentCache cache) {
        // A null cache only detaches the listener; with displayType 2, getData then falls back to
        // response.comments.
        if (cache == null) {
            this.listener = null;
            return;
        }
        // The cache is initialized here and again on each refresh, after clearComments has emptied
        // it.
        cache.init();
        setListener(new CommentListener() {
            @Override
            public void clearComments() {
                cache.clear();
            }

            @Override
            public void setSelectedCommentId(String selectedCommentId) {
                cache.setHighlightId(selectedCommentId);
            }

            @Override
            public void setSortType(int sortType) {
            }

            @Override
            public void onRefresh() {
                cache.init();
            }

            @Override
            public void addComments(List<Comment> comments) {
                cache.addComments(comments);
            }

            @Override
            public List<Comment> getComments() {
                return cache.getComments();
            }
        });
    }

    /**
     * Runs on the UI thread after the ten-argument request's page has been stored, calling
     * onSuccess on each ItemListener.
     */
    private Object onLoadFailed(Task task) {
        if (listeners != null) {
            for (ItemListener listener : listeners) {
                listener.onSuccess();
            }
        }
        return null;
    }

    /**
     * args[0] is never read. Two args give the video id in args[1]; three add a sort type in
     * args[2]; four add a filter string in args[3]; more than four (checkArgs admits only ten)
     * carry selection, focus id, sort, filter and two optional values in args[4] to args[9]. Each
     * asks for 20 comments from the stored cursor, or 0 before the first page.
     */
    @Override
    public void loadMore(Object... args) {
        if (args.length == 2) {
            loadFirstPage((String) args[1],
                    isDataEmpty() ? 0 : response.cursor, 20);
        } else if (args.length == 3) {
            long prevCursor = 0;
            if (!isDataEmpty()) {
                prevCursor = response.cursor;
            }

            awemeId = (String)args[1];
            long cursor = prevCursor;
            final int sortType = (int)args[2];

            // Bolts onSuccess without an executor runs on the fetch thread, so the page is stored
            // there; the next step runs on the UI thread and the continueWith after it, so loading
            // is cleared and faults reported there. A fault skips both onSuccess bodies.
            Task
                    .callInBackground(()-> CommentListTask.this.fetchPageSorted(cursor, 20, sortType))
                    .onSuccess((task -> CommentListTask.this.onLoadMoreResult(task)))
                    .onSuccess((task -> CommentListTask.this.onRefreshFailed(task)), Task.UI_THREAD_EXECUTOR)
                    .continueWith((task -> CommentListTask.this.onRefreshSuccess(task)));
        } else if (args.length == 4) {
            long prevCursor = 0;
            if (!isDataEmpty()) {
                prevCursor = response.cursor;
            }

            awemeId = (String)args[1];
            long cursor = prevCursor;
            final int sortType = (int)args[2];
            final String platform = (String)args[3];

            Task
                    .callInBackground(()-> CommentListTask.this.fetchPageFiltered(cursor, 20, sortType, platform))
                    .onSuccess((task -> CommentListTask.this.onRefreshResult(task)))
                    .onSuccess((task -> CommentListTask.this.onLoadMoreFailed(task)), Task.UI_THREAD_EXECUTOR)
                    .continueWith((task -> CommentListTask.this.onReplySuccess(task)));
        }

        if (args.length > 4) {
            // Read only when present; a shorter call leaves them null.
            Integer sourceType = args.length > 8 ? (Integer)args[8] : null;
            Integer presentationType = args.length > 9 ? (Integer)args[9] : null;

            String prevAwemeId = awemeId;
            long prevCursor = 0;
            if (!isDataEmpty()) {
                prevCursor = response.cursor;
            }

            // args[2] must still be an Integer; the page size stays 20
            ((Integer) args[2]).intValue();
            String selectedCommentId = (String)args[4];
            Long focusCommentId = (Long)args[5];
            int sortType = (int)args[6];
            String commentFilter = (String)args[7];
            // Read from the stored response, so this branch needs a page already loaded; before
            // one, response is null.
            final int listType = response.subType;
            final int hasHotCommentCard = response.sourceType;
            // args[1] is not read here; the request reuses the id from the previous call.
            awemeId = prevAwemeId;
            this.selectedCommentId = selectedCommentId;
            this.sortType = sortType;

            final long cursor = prevCursor;
            final Integer sourceTypeValue = sourceType;
            final Integer presentationTypeValue = presentationType;

            Task
                    .callInBackground(()-> CommentListTask.this.fetchCommentPage(cursor, 20, selectedCommentId, focusCommentId, sortType, commentFilter, listType, hasHotCommentCard, sourceTypeValue, presentationTypeValue))
                    .onSuccess(task -> {
                        // Comments are decorated before onDataLoaded, so listeners only see decorated
                        // entries.
                        CommentListResponse processed = CommentListTask.decorateAll(task.getResult());
                        CommentListTask.this.onDataLoaded(processed);
                        return processed;
                    })
                    .onSuccess(task -> CommentListTask.this.onLoadFailed(task), Task.UI_THREAD_EXECUTOR)
                    .continueWith(task -> {
                        loading = false;
                        if (task.isFaulted()) {
                            if (listeners != null) {
                                for (ItemListener listener : listeners) {
                                    listener.onFailed(task.getError());
                                }
                            }
                        }
                        return null;
                    });
        }
    }

    @Override
    public void loadRefresh(Object... args) {
        // Always starts from cursor 0 with a page of 20; only args[1] is read.
        loadFirstPage((String)args[1], 0, 20);
    }

    public final void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * The id is stored before the fetch, so the background call and later loadMore calls use it;
     * the chain matches the one in loadMore.
     */
    private void loadFirstPage(String affemeId, final long cursor, final int count) {
        awemeId = affemeId;

        Task.callInBackground(()-> CommentListTask.this.fetchPage(cursor, count))
                .onSuccess(task -> CommentListTask.this.onRetryResult(task))
                .onSuccess(task -> CommentListTask.this.onRetryFailed(task), Task.UI_THREAD_EXECUTOR)
                .continueWith((task -> CommentListTask.this.onRetrySuccess(task)));
    }

    private CommentListResponse fetchPage(long cursor, int count) throws Exception {
        return CommentApi.fetchCommentList(awemeId, cursor, count);
    }

    private CommentListResponse fetchPageSorted(long cursor, int count, int sortType) throws Exception {
        return CommentApi.fetchCommentListSorted(awemeId, cursor, count, sortType);
    }

    private CommentListResponse fetchPageFiltered(long cursor, int count, int sortType, String commentFilterType) throws Exception {
        return CommentApi.fetchCommentListFiltered(awemeId, cursor, count, sortType, commentFilterType);
    }

    /**
     * Blocks on get() inside the background task; the request adds the fixed values 2, 1 and 0
     * around the caller's arguments.
     */
    private CommentListResponse fetchCommentPage(long cursor, int count, String focusUserId, Long scrollToCommentId, int sortType, String commentFilterType,
                                                 int listType, int loadOpt, Integer loadReplyCount, Integer presentationOpt) throws InterruptedException, ExecutionException {
        String currentAwemeId = awemeId;

        return CommentApi.retrofit.create(CommentApi.RealApi.class)
                .fetchCommentListV2(currentAwemeId, cursor, count, focusUserId,2, 1, sortType, commentFilterType, listType, loadOpt, loadReplyCount, presentationOpt, 0, CommentApi.getCommonParams()).get();
    }

    private Object onLoadMoreResult(Task task) {
        onDataLoaded((CommentListResponse)task.getResult());
        return null;
    }

    /**
     * Final step of the three-argument chain: clears loading and, if any step faulted, passes the
     * error to each ItemListener's onFailed.
     */
    private Object onRefreshSuccess(Task task) {
        loading = false;
        if (task.isFaulted()) {
            if (listeners != null) {
                for (ItemListener l : listeners) {
                    l.onFailed(task.getError());
                }
            }
        }
        return null;
    }

    private Object onRefreshFailed(Task task) {
        if (listeners != null) {
            for (ItemListener l : listeners) {
                l.onSuccess();
            }
        }
        return null;
    }

    private Object onRefreshResult(Task task) {
        onDataLoaded((CommentListResponse)task.getResult());
        return null;
    }

    private Object onReplySuccess(Task task) {
        loading = false;
        if (task.isFaulted()) {
            if (listeners != null) {
                for (ItemListener l : listeners) {
                    l.onFailed(task.getError());
                }
            }
        }
        return null;
    }

    private Object onLoadMoreFailed(Task task) {
        if (listeners != null) {
            for (ItemListener l : listeners) {
                l.onSuccess();
            }
        }
        return null;
    }

    private Object onRetrySuccess(Task task) {
        loading = false;
        if (task.isFaulted()) {
            if (listeners != null) {
                for (ItemListener l : listeners) {
                    l.onFailed(task.getError());
                }
            }
        }
        return null;
    }

    private Object onRetryFailed(Task task) {
        if (listeners != null) {
            for (ItemListener l : listeners) {
                l.onSuccess();
            }
        }
        return null;
    }

    private Object onRetryResult(Task task) {
        onDataLoaded((CommentListResponse)task.getResult());
        return null;
    }

    private static void decorateComment(Comment comment) {
        comment.decoration = CommentDecorator.decorate(comment);
    }

    /**
     * Decorates each top-level comment and each of its direct replies in place and returns the
     * same object; null data or an empty list comes back untouched. Runs on the fetch thread in
     * the ten-argument chain and for reply pages.
     */
    protected static CommentListResponse decorateAll(CommentListResponse data) {
        if (data == null || data.comments == null || data.comments.size() == 0) {
            return data;
        }
        for (int i = 0; i < data.comments.size(); i++) {
            decorateComment(data.comments.get(i));
            List<Comment> replyList = data.comments.get(i).replies;
            if (replyList != null) {
                for (int j = 0; j < replyList.size(); j++) {
                    decorateComment(replyList.get(j));
                }
            }
        }
        return data;
    }

    @Override
    public final boolean hasMore() {
        // False until a page is stored; once a mode-4 page reports no more, it stays false.
        return this.response != null && this.response.hasMore;
    }

    @Override
    public boolean checkArgs(Object... args) {
        // The accepted counts match loadMore's branches: 2, 3, 4 or 10.
        return args != null && (args.length == 2 || args.length == 3 || args.length == 4 || args.length == 10);
    }

    @Override
    protected void onDataLoaded(CommentListResponse data) {
        // A null page or one without comments ends loading and clears hasMore on the stored
        // response, leaving its comments as they were.
        boolean isLoadingEnd = data == null || CollectionUtils.isEmpty(data.comments);
        this.loadingEnd = isLoadingEnd;
        if (!isLoadingEnd) {
            // Mode 1 replaces the stored response with the new page; mode 4 merges into it; any
            // other mode stores nothing.
            switch (mode) {
                case 1:
                    List<Comment> comments = data.comments;
                    this.response = data;
                    // The page's list is emptied and refilled through appendComments so reply
                    // inversion, selection and duplicate skipping apply; with displayType 2 and a
                    // listener the comments go to the listener and this list stays empty.
                    data.comments = new ArrayList<>();
                    this.appendComments(comments);
                    break;
                case 4:
                    this.appendComments(data.comments);
                    // Uses the first page's sourceType and awemeId, not this page's.
                    if (this.response.sourceType == 1) {
                        EventBus.getDefault().post(new AwemeCountEvent(this.response.awemeId, this.response.sourceType));
                    }

                    // Count and cursor come from the newest page; hasMore is ANDed, so once false
                    // it stays false: true then false gives false, and a later true keeps false.
                    this.response.commentCount = data.commentCount;
                    this.response.cursor = data.cursor;
                    this.response.hasMore = data.hasMore && this.response.hasMore;
                    break;
            }
        } else if (this.response != null) {
            this.response.hasMore = false;
        }
    }

    @Override
    public List<Comment> getData() {
        // Null before the first page; with displayType 2 and a listener, the listener's list,
        // otherwise response.comments.
        if (response == null) {
            return null;
        }
        if (response.displayType == 2 && listener != null) {
            return listener.getComments();
        }
        return response.comments;
    }
}
