/*
 * Watches every touch that reaches the wrapped vertical pager and, when a finger drags upward
 * further than the touch slop while the pager shows its last page and the state is ready, fires
 * the load-more callback once for that gesture. The state goes from ready to loading on that swipe
 * or on showLoadingMore, and back to ready or on to end only when a caller calls setReadyToLoad,
 * resetLoadMore or setEndReached. While loading, a spinner sits at the bottom and the swipe
 * refresh layout is disabled. setTargets must come first: without a pager no load starts.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;

/**
 * Wraps a feed pager and loads more when the user swipes up past its last page. While ready, such
 * a swipe calls the load-more listener and shows a spinner at the bottom; once the end is reached
 * the swipe does nothing. Pull-to-refresh is held off while more is loading.
 */
public class LoadMoreFrameLayout extends FrameLayout {
    /**
     * READY lets a swipe trigger a load; LOADING and END both block it, and only
     * dispatchTouchEvent reads the state.
     */
    private static final int STATE_READY = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    private int state = STATE_READY;
    private VerticalViewPager viewPager;
    private SwipeRefreshLayout refreshLayout;
    private FeedCallback loadMoreListener;
    private ProgressBar progressBar;
    /**
     * Scaled touch slop in pixels: the upward drag must exceed this before the swipe counts.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; the upward drag is downY minus the
     * current Y.
     */
    private float downY;
    /**
     * Cleared on each ACTION_DOWN, so one long drag fires at most one load.
     */
    private boolean triggered;
    /** Names the page in the load-more log line. */
    private String label = "";

    public LoadMoreFrameLayout(Context context) {
        this(context, null);
    }

    public LoadMoreFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Either may be null: a null pager means isOnLastPage is false, and a null refresh layout is
     * skipped when enabling or disabling.
     */
    public void setTargets(VerticalViewPager viewPager, SwipeRefreshLayout refreshLayout) {
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoadMoreListener(FeedCallback listener) {
        this.loadMoreListener = listener;
    }

    public void showLoadingMore() {
        this.state = STATE_LOADING;
        showProgress(true);
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(false);
        }
    }

    public void setReadyToLoad() {
        this.state = STATE_READY;
        finishLoading();
    }

    /**
     * END holds until setReadyToLoad or resetLoadMore puts the state back to READY.
     */
    public void setEndReached() {
        this.state = STATE_END;
        finishLoading();
    }

    public void resetLoadMore() {
        setReadyToLoad();
    }

    private void finishLoading() {
        showProgress(false);
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(true);
        }
    }

    /**
     * The spinner is built on the first show and added at bottom center; later calls only toggle
     * its visibility, and hiding before any show does nothing. bringToFront puts it over children
     * added earlier, such as the pager.
     */
    private void showProgress(boolean show) {
        if (show && this.progressBar == null) {
            this.progressBar = new ProgressBar(getContext());
            addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                this.progressBar.bringToFront();
            }
        }
    }

    /**
     * Example: an adapter with 5 pages and current item 4 gives true; an empty adapter, count 0,
     * gives false.
     */
    private boolean isOnLastPage() {
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return false;
        }
        int count = this.viewPager.getAdapter().getCount();
        return count > 0 && this.viewPager.getCurrentItem() == count - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                this.triggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe up (finger moving up) on the last page asks for the next page once.
                if (!this.triggered && this.state == STATE_READY && isOnLastPage()
                        && this.downY - ev.getY() > this.touchSlop) {
                    // Example: downY 800 and touchSlop 24; a move to Y 770 is a 30 pixel upward
                    // drag and triggers, while Y 790 is 10 and does not.
                    this.triggered = true;
                    Log.d("LoadMoreFrameLayout", this.label + ": load more");
                    // The state becomes LOADING before the listener runs, so a listener that
                    // answers at once with setReadyToLoad or setEndReached leaves its own state in
                    // place.
                    showLoadingMore();
                    if (this.loadMoreListener != null) {
                        this.loadMoreListener.onFeedEvent();
                    }
                }
                break;
            default:
                break;
        }
        // Every event is passed on, so the pager keeps scrolling and the swipe is never consumed
        // here.
        return super.dispatchTouchEvent(ev);
    }
}
