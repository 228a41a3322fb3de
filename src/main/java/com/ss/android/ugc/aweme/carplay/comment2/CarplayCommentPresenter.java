/*
 * Connects comment-list callbacks to a comment list on screen. It implements the list, detail and
 * adapter-callback interfaces and turns each event into a footer state on the wrapped
 * CommentAdapter and a state code on the CommentLoadingLayout. Full loads drive the loading
 * layout, while paging events touch only the adapter footer, and several callbacks do nothing. A
 * new comment arrives through onCommentLoaded, which inserts it at the top, bumps the shared
 * comment count and posts a CommentEvent.
 */
package com.ss.android.ugc.aweme.carplay.comment2;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.comment.adapter.CommentAdapter;
import com.ss.android.ugc.aweme.comment.api.CommentApi;
import com.ss.android.ugc.aweme.comment.cache.CommentCache;
import com.ss.android.ugc.aweme.comment.list.ICommentDetailView;
import com.ss.android.ugc.aweme.comment.list.ICommentListView;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.params.CommentEvent;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.ListLoadWidget;
import com.ss.android.ugc.aweme.discover.adapter.DiscoverAdapter;
import com.ss.android.ugc.aweme.feed.AwemeManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * All list callbacks go through getAdapter(), which unwraps the DiscoverAdapter set on the
 * RecyclerView. Each callback casts the result to CommentAdapter, so the wrapped adapter
 * must be that type.
 */
public final class CarplayCommentPresenter implements ICommentListView, ICommentDetailView, FeedAdapter.AdapterCallback, ListView<Comment> {
    /**
     * Used after a new comment to pick which count to increment and to fill the posted
     * CommentEvent.
     */
    public String awemeId;
    public CommentCache commentCache;
    Context context;
    public CommentLoadingLayout loadingLayout;
    /** Retry on a tap of the loading layout (showing a load error); null without a layout. */
    public ListLoadWidget loadWidget;
    RecyclerView recyclerView;

    @Override
    public final void loadMore() {
    }

    /**
     * Only keeps references; no adapter is needed yet, because each callback looks it up on the
     * RecyclerView when it runs.
     */
    public CarplayCommentPresenter(Context context, String awemeId, CommentLoadingLayout commentLoadingLayout, RecyclerView recyclerView, CommentCache commentCache) {
        this.awemeId = awemeId;
        this.context = context;
        this.loadingLayout = commentLoadingLayout;
        this.recyclerView = recyclerView;
        this.commentCache = commentCache;
        // Built only when a layout is given and wraps that same layout; showData, showEmpty,
        // showLoadError, showLoading and onCommentLoaded still call loadingLayout directly, so
        // they need a non-null one.
        this.loadWidget = commentLoadingLayout != null ? new ListLoadWidget(commentLoadingLayout) : null;
    }

    /**
     * A refresh is shown through the adapter's load-more loading state, not through the loading
     * layout.
     */
    @Override
    public final void showRefreshing() {
        ((CommentAdapter) getAdapter()).showLoadMoreLoading();
    }

    @Override
    public final void showRefreshError(Exception exc) {
    }

    @Override
    public final void showRefreshData(List<Comment> list, boolean hasMore) {
    }

    @Override
    public final void showData(List<Comment> list, boolean hasMore) {
        CommentAdapter commentAdapter = (CommentAdapter) getAdapter();
        // The footer is switched on before its state is chosen, so the load-more row appears under
        // the new list.
        commentAdapter.setShowFooter(true);
        // hasMore false shows the load-more-empty footer, while true resets the footer so further pages
        // can load.
        if (!hasMore) {
            commentAdapter.showLoadMoreEmpty();
        } else {
            commentAdapter.resetLoadMoreState();
        }
        commentAdapter.setData(list);
        // State codes used in this class: 0 after data or a new comment, 1 while loading, 2 on
        // load error, 3 when empty.
        this.loadingLayout.setState(0);
    }

    @Override
    public final void showEmpty() {
        CommentAdapter commentAdapter = (CommentAdapter) getAdapter();
        // The footer is hidden only if it is shown, so notifyDataSetChanged runs only when the
        // footer really changes.
        if (commentAdapter.isShowFooter()) {
            commentAdapter.setShowFooter(false);
            commentAdapter.notifyDataSetChanged();
        }
        this.loadingLayout.setState(3);
    }

    @Override
    public final void showLoadError(Exception exc) {
        CommentAdapter commentAdapter = (CommentAdapter) getAdapter();
        if (commentAdapter.isShowFooter()) {
            commentAdapter.setShowFooter(false);
            commentAdapter.notifyDataSetChanged();
        }
        this.loadingLayout.setState(2);
    }

    @Override
    public final void showLoading() {
        this.loadingLayout.setState(1);
    }

    @Override
    public final void showMoreData(List<Comment> list, boolean hasMore) {
        CommentAdapter commentAdapter = (CommentAdapter) getAdapter();
        // An empty page also ends paging even when hasMore is true. The list is the model's whole list
        // (the new page under the rows shown), so it replaces the rows in either case.
        if (CollectionUtils.isEmpty(list) || !hasMore) {
            commentAdapter.showLoadMoreEmpty();
        } else {
            commentAdapter.resetLoadMoreState();
        }
        commentAdapter.setData(list);
    }

    @Override
    public final void showLoadMoreEnd() {
    }

    /**
     * Only the footer shows the error; the loading layout keeps its state.
     */
    @Override
    public final void showLoadMoreError(Exception exc) {
        ((CommentAdapter) getAdapter()).showLoadMoreError();
    }

    @Override
    public final void onFailure(Exception exc) {
        // CommentApi shows the error for this context, given comment_failed as the message
        // resource.
        CommentApi.showError(this.context, exc, R.string.comment_failed);
    }

    @Override
    public final void onCommentLoaded(Comment comment) {
        CommentAdapter commentAdapter = (CommentAdapter) getAdapter();
        // Index 0 puts the new comment above all existing rows.
        commentAdapter.insertData(comment, 0);
        commentAdapter.setShowFooter(true);
        // After an insert the footer always goes to the no-more state, whatever paging state it
        // had before.
        commentAdapter.showLoadMoreEmpty();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // Remember where the first visible item sits so it stays in place after the insert.
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        Rect rect = null;
        // -1 means no item is visible, and the view can be null when that position isn't laid out,
        // so both are checked before reading its hit rect.
        if (!(findFirstVisibleItemPosition == -1 || linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition) == null)) {
            rect = new Rect();
            linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition).getHitRect(rect);
        }
        commentAdapter.notifyDataSetChanged();
        if (findFirstVisibleItemPosition != -1 && rect != null) {
            // The insert moved every old row down by one, so position + 1 with offset rect.top
            // asks for the same row at its old pixel spot; for example, row 4 at top -30 becomes
            // row 5 at -30.
            linearLayoutManager.scrollToPositionWithOffset(findFirstVisibleItemPosition + 1, rect.top);
        }
        // Then asks to scroll to the top, where the new comment sits.
        this.recyclerView.scrollToPosition(0);
        UIUtils.displayToast(this.context, R.string.comment_success);
        // Raises the count that AwemeManager's singleton holds for this awemeId.
        AwemeManager.getInstance().incrementCommentCount(this.awemeId);
        this.loadingLayout.setState(0);
        // Type 3 and this awemeId go out on the default EventBus to any subscribers.
        EventBus.getDefault().post(new CommentEvent(3, this.awemeId));
    }

    /**
     * Returns a new list that callers can change without touching the adapter's list; a null or
     * empty adapter list yields an empty one, and the Comment objects are shared, not copied.
     */
    public static List<Comment> copyComments(CommentAdapter commentAdapter) {
        List<Comment> arrayList = new ArrayList<>();
        List<Comment> comments = commentAdapter.getData();
        if (!CollectionUtils.isEmpty(comments)) {
            arrayList.addAll(comments);
        }
        return arrayList;
    }

    public final RecyclerView.Adapter getAdapter() {
        // The RecyclerView's adapter must be a DiscoverAdapter; any other type throws
        // ClassCastException here.
        DiscoverAdapter discoverAdapter = (DiscoverAdapter) this.recyclerView.getAdapter();
        // Callers cast the result and use it at once, so an adapter must be set before any
        // callback runs.
        if (discoverAdapter == null) {
            return null;
        }
        return discoverAdapter.wrappedAdapter;
    }
}
