/*
 * Pull-to-refresh container that only starts a refresh gesture when touch is enabled and the
 * attached feed list or pager is scrolled to its very top.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;

public class FeedSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * When false, the layout neither intercepts nor handles touches itself.
     */
    private boolean canTouch = true;
    private RecyclerView recyclerView;
    private VerticalViewPager viewPager;

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setViewPager(VerticalViewPager verticalViewPager) {
        this.viewPager = verticalViewPager;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With touch disabled, super is skipped and false is returned, so the event is not
        // consumed here.
        return this.canTouch && super.onTouchEvent(motionEvent);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        VerticalViewPager verticalViewPager;
        // A pager with at least one page blocks the pull unless it shows item 0 with its top at 0;
        // on item 3, for example, the pager keeps the gesture. A missing or empty pager does not
        // block.
        if (!this.canTouch || ((verticalViewPager = this.viewPager) != null && verticalViewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() != 0 && (this.viewPager.getCurrentItem() != 0 || this.viewPager.getTop() != 0))) {
            return false;
        }
        RecyclerView list = this.recyclerView;
        // The list's layout manager must be a GridLayoutManager, and the pull is allowed only
        // while item 0 is fully visible.
        if (list != null && ((GridLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
            return false;
        }
        if (!super.onInterceptTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }

    public FeedSwipeRefreshLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
