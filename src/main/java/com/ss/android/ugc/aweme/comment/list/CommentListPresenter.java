/*
 * Loads and pages the replies under one comment for a comment list. It binds a
 * CommentReplyListTask as its model and itself as the view, so request results return through the
 * show methods here. The cursor is the shared state: loadMore first pages through replies already
 * held in CommentCache, and each server page updates the cursor's count, server position and
 * hasMore before the replies go to listener2. statusListener receives the reply row's status: 3
 * while loading, 1 when more can be loaded, 2 when none remain, 0 after showLoadError and 1 after
 * showLoadMoreError.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ixvonia.ActivityTracker;
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter;
import com.ss.android.ugc.aweme.comment.callback.CommentAdapterListener;
import com.ss.android.ugc.aweme.comment.callback.CommentStatusListener;
import com.ss.android.ugc.aweme.comment.cache.CommentCache;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;
import com.ss.android.ugc.aweme.comment.model.CommentListResponse;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.comment.view.CommentView;

import java.util.Iterator;
import java.util.List;

public final class CommentListPresenter extends ListPresenter<CommentReplyListTask> implements ListView<Comment> {
    public CommentAdapterListener listener2;
    public CommentStatusListener statusListener;
    /**
     * The thread being loaded. Whenever cache is set, loadMore and removeExisting read it without
     * a null check, so it must be set first, as fetchReplies does.
     */
    public CommentCursor cursor;
    /**
     * Replies already held locally. When this is null, loadMore always asks for a server load and
     * no replies are filtered.
     */
    public CommentCache cache;
    public String ownerId;
    public Integer offset;
    public Integer limit;
    public String awemeId;
    private String userId;
    /** Sent with reply requests: the video author's follower count, and 1 when the viewer knows the author. */
    public Integer followerCount;
    public Integer familiar;
    /** The comment ids the dialog was opened to show, and the page's event type. */
    public String insertCids;
    public String eventType;
    /** The comment list the replies are shown in; collapsing a thread removes its replies there. */
    public CommentView callback;

    /**
     * The first argument is stored as userId, which publishComment sends.
     */
    public CommentListPresenter(String ownerId, String awemeId) {
        bindModel(new CommentReplyListTask());
        bindView(this);
        this.awemeId = awemeId;
        this.userId = ownerId;
    }

    /**
     * Returns true when the caller should go to the server: nothing is cached, the cursor still
     * has server pages, or every cached reply is already shown. Otherwise it hands up to limit
     * more cached replies to listener2 and returns false. For example, with 5 cached, 2 loaded and
     * a limit of 10, end is clamped to 5, replies 2 to 4 are passed on, loadedCount becomes 5, and
     * the status is 2.
     */
    public final boolean loadMore(int limit) {
        boolean fromNetWork = true;
        List<Comment> replyList = cache != null ? cache.getReplies(cursor.cid) : null;
        if (replyList == null || cursor.hasMore || cursor.loadedCount >= replyList.size()) {
            return true;
        }
        int end = cursor.loadedCount + limit;
        if (end > replyList.size()) {
            end = replyList.size();
        }
        if (listener2 != null) {
            listener2.onRepliesLoaded(getCommentId(), replyList.subList(cursor.loadedCount, end));
        }
        // Updated before the status check, so the check sees the new count.
        cursor.setLoadedCount(end);
        if (statusListener == null) {
            return false;
        }
        if (cursor.loadedCount >= replyList.size()) {
            fromNetWork = false;
        }
        if (fromNetWork) {
            statusListener.onStatusChanged(1);
            return false;
        }
        statusListener.onStatusChanged(2);
        return false;
    }

    /**
     * Starts a reply load unless one runs already: the reply row takes status (3: loading) and true
     * is returned; false while a load is running.
     */
    public final boolean tryStartLoading(int status) {
        if (isLoading()) {
            return false;
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
        return true;
    }

    /**
     * Asks the server for a page of the replies under cursor's comment (mode 1: first page, 4: next
     * page) from serverCursor on; the answer comes back through the show methods.
     */
    public final boolean fetchReplies(int mode, CommentCursor cursor, long serverCursor, String insertCids, int eventType,
            String cityCode, Integer followerCount, Integer familiar) {
        // Stored first, so the show callbacks for this request update this cursor.
        this.cursor = cursor;
        return sendRequest(Integer.valueOf(mode), awemeId, "", Long.valueOf(serverCursor), cursor.replyId, insertCids,
                Integer.valueOf(eventType), cityCode, followerCount, familiar);
    }

    @Override
    public final void showLoading() {
        if (statusListener != null) {
            statusListener.onStatusChanged(3);
        }
    }

    @Override
    public final void showLoadMoreError(Exception exception) {
        ExceptionReporter.handleException(ActivityTracker.getCurrentActivity(), exception);
        if (statusListener != null) {
            statusListener.onStatusChanged(1);
        }
    }

    @Override
    public final void showRefreshing() {
        if (statusListener != null) {
            statusListener.onStatusChanged(3);
        }
    }

    @Override
    public final void showEmpty() {
        boolean hasMore;
        // Keep the server cursor and hasMore even for an empty page, so the next request continues
        // from the server's position (the task's last response; getData is the reply list).
        if (!(cursor == null || model.getData() == null)) {
            cursor.serverCursor = model.response.cursor;
            cursor.hasMore = model.hasMore();
        }
        // Status 1 when the server reports more, 2 otherwise.
        if (statusListener != null) {
            if (model.hasMore()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (hasMore) {
                statusListener.onStatusChanged(1);
                return;
            }
            statusListener.onStatusChanged(2);
        }
    }

    /**
     * Empty when no cursor is set, so listener2 still gets a non-null id.
     */
    public final String getCommentId() {
        if (cursor != null) {
            return cursor.cid;
        }
        return "";
    }

    @Override
    public final void showLoadError(Exception exception) {
        // Reports through the current activity and then sets status 0, where showLoadMoreError
        // sets 1.
        ExceptionReporter.handleException(ActivityTracker.getCurrentActivity(), exception);
        if (statusListener != null) {
            statusListener.onStatusChanged(0);
        }
    }

    @Override
    public final void showMoreData(List<Comment> data, boolean refresh) {
        boolean hasMore = model.hasMore();
        if (cursor != null) {
            removeExisting(data);
            cursor.replyCommentTotal = model.getCommentCount();
            cursor.serverCursor = model.response.cursor;
            cursor.addLoadedCount(data.size());
            if (!hasMore || model.getCommentCount() <= cursor.loadedCount) {
                hasMore = false;
            }
            cursor.hasMore = hasMore;
        }
        if (listener2 != null) {
            listener2.onRepliesLoaded(getCommentId(), data);
        }
        if (statusListener == null) {
            return;
        }
        if (hasMore) {
            statusListener.onStatusChanged(1);
        } else {
            statusListener.onStatusChanged(2);
        }
    }

    /**
     * Sent through the same task, with mark in the first position, where fetchReplies puts the
     * mode; the cursor supplies replyId and replyToReplyId, and the cursor is not updated here.
     */
    public final void publishComment(int mark, CommentCursor commentCursor, long aid, String awemeId, int type, String text, Integer atStartPosition, Integer atEndPosition) {
        sendRequest(Integer.valueOf(mark), commentCursor.replyId, commentCursor.replyToReplyId, Long.valueOf(aid), userId, awemeId, Integer.valueOf(type), text, atStartPosition, atEndPosition);
    }

    @Override
    public final void showData(List<Comment> replies, boolean isLoadMore) {
        boolean hasMore = model.hasMore();
        if (cursor != null) {
            removeExisting(replies);
            cursor.replyCommentTotal = model.getCommentCount();
            cursor.serverCursor = model.response.cursor;
            cursor.addLoadedCount(replies.size());
            CommentCursor commentCursor = cursor;
            if (hasMore && model.getCommentCount() > cursor.loadedCount) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            commentCursor.hasMore = hasMore;
        }
        if (listener2 != null) {
            listener2.onRepliesLoaded(getCommentId(), replies);
        }
        if (statusListener == null) {
            return;
        }
        if (hasMore) {
            statusListener.onStatusChanged(1);
        } else {
            statusListener.onStatusChanged(2);
        }
    }

    // Drops replies that are already held in the local cache for this cursor.
    private void removeExisting(List<Comment> needAdd) {
        // Removes entries from needAdd itself, so the list must be mutable. contains compares by
        // Comment.equals.
        List<Comment> cacheList = cache != null ? cache.getReplies(cursor.cid) : null;
        if (cacheList != null) {
            Iterator<Comment> it = needAdd.iterator();
            while (it.hasNext()) {
                Comment comment = it.next();
                if (comment != null && cacheList.contains(comment)) it.remove();
            }
        }
    }

    /**
     * These callbacks are left empty; reply status comes from the other show methods.
     */
    @Override
    public final void showRefreshError(Exception exception) {
    }

    @Override
    public final void showRefreshData(List<Comment> replies, boolean forceRefresh) {
    }

    @Override
    public final void showLoadMoreEnd() {
    }
}
