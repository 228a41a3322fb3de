/*
 * A scroll listener that marks each item of view type 0 in a RecyclerView as visible or invisible,
 * by how much of it is on screen. For each such item it calls setVisible with onVisible or
 * onInvisible on the holder. The orientation of the LinearLayoutManager, which the code casts to
 * and so requires, picks the vertical or the horizontal measure. Updates run when scrolling
 * becomes idle. They also run from onScrolled when a new idle state and delta pair is seen, the
 * dynamic cover setting is on, and the move along the scroll axis is within the touch slop.
 */
package com.ss.android.ugc.aweme.feed.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.adapter.VisibilityViewHolder;
import com.ss.android.ugc.aweme.setting.DynamicCoverSettings;

public final class ItemVisibilityListener extends RecyclerView.OnScrollListener {
    /**
     * The last idle state and deltas seen in onScrolled, used to skip repeated identical
     * callbacks.
     */
    private ScrollState lastScroll;
    /**
     * Reused buffer for getLocationOnScreen, so each pass needs no new array.
     */
    private int[] location = new int[2];
    /**
     * 0 means not yet measured. The size is read once and then reused.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * Read once at construction from the application context.
     */
    private int touchSlop = ViewConfiguration.get(AwemeApplication.getApplication()).getScaledTouchSlop();

    /**
     * Fields start at -1, which never equals the idle state 0, so the first idle callback always
     * counts as a change.
     */
    final class ScrollState {
        public int dx = -1;
        public int dy = -1;
        public int state = -1;

        public ScrollState() {
        }
    }

    private void ensureScreenHeight(Context context) {
        if (this.screenHeight == 0) {
            this.screenHeight = UIUtils.getScreenHeight(context);
        }
    }

    private void ensureScreenWidth(Context context) {
        if (this.screenWidth == 0) {
            this.screenWidth = UIUtils.getScreenWidth(context);
        }
    }

    private static boolean isVertical(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return linearLayoutManager != null && linearLayoutManager.getOrientation() == 1;
    }

    /**
     * Items that are not prepared are skipped, unless forcePrepare is true, in which case they are
     * prepared first. Item tops and bottoms from the layout manager are relative to the list, and
     * the list's screen offset is added where a comparison with screen coordinates is needed.
     */
    private void updateVerticalVisibility(RecyclerView recyclerView, boolean forcePrepare) {
        ensureScreenHeight(recyclerView.getContext());
        recyclerView.getLocationOnScreen(this.location);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = recyclerView.getChildCount();
        int offsetTop = this.location[1];
        // The lower of the screen bottom and the list's own bottom on screen. For example, a list
        // at y 200 with height 2000 on a 1920 screen gives 1920.
        int visibleBottom = Math.min(this.screenHeight, recyclerView.getHeight() + offsetTop);
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
            if (childViewHolder.getItemViewType() != 0) {
                continue;
            }
            VisibilityViewHolder holder = (VisibilityViewHolder) childViewHolder;
            if (!holder.isPrepared()) {
                if (!forcePrepare) {
                    continue;
                }
                holder.prepare();
            }
            int decoratedTop = layoutManager.getDecoratedTop(childAt);
            int decoratedBottom = layoutManager.getDecoratedBottom(childAt);
            int height = childAt.getHeight();
            // An item cut off at both ends is skipped and keeps whatever state it had before.
            if (decoratedTop < 0 && decoratedBottom > visibleBottom) {
                continue;
            }
            int visibleHeight;
            if (decoratedTop < 0) {
                // A negative top means the item is cut off at the top. For example, top -100 with
                // height 400 leaves 300 visible.
                visibleHeight = decoratedTop + height;
            } else {
                // The bottom is moved into screen coordinates. For example, bottom 1800 with
                // offset 200 gives 2000, which is past 1920, so 400 minus 80 leaves 320 visible.
                int bottomOnScreen = decoratedBottom + offsetTop;
                visibleHeight = bottomOnScreen > visibleBottom ? height - (bottomOnScreen - visibleBottom) : height;
            }
            // An item counts as visible when more than three quarters of it is shown
            if (visibleHeight * 4 > height * 3) {
                // Integer math avoids fractions. For example, 320 of 400 gives 1280 > 1200 and
                // shows, but exactly 300 gives 1200 and does not.
                holder.setVisible(true);
                holder.onVisible();
            } else {
                holder.setVisible(false);
                holder.onInvisible();
            }
        }
    }

    /**
     * Measures visible width the same way the vertical pass measures height. In addition, the
     * whole list can count as hidden by its vertical position.
     */
    private void updateHorizontalVisibility(RecyclerView recyclerView, boolean forcePrepare) {
        ensureScreenWidth(recyclerView.getContext());
        ensureScreenHeight(recyclerView.getContext());
        recyclerView.getLocationOnScreen(this.location);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = recyclerView.getChildCount();
        int offsetLeft = this.location[0];
        int offsetTop = this.location[1];
        int visibleRight = Math.min(this.screenWidth, recyclerView.getWidth() + offsetLeft);
        int height = recyclerView.getHeight();
        // The list itself is treated as hidden when too little of it is on screen vertically
        int hidden = (offsetTop + (height >> 2) <= 0 || this.screenHeight - this.location[1] <= height >> 1) ? 1 : 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
            if (childViewHolder.getItemViewType() != 0) {
                continue;
            }
            VisibilityViewHolder holder = (VisibilityViewHolder) childViewHolder;
            if (!holder.isPrepared()) {
                if (!forcePrepare) {
                    continue;
                }
                holder.prepare();
            }
            // When the list is hidden, every prepared item falls through and is marked invisible.
            if (hidden == 0) {
                int decoratedLeft = layoutManager.getDecoratedLeft(childAt);
                int decoratedRight = layoutManager.getDecoratedRight(childAt);
                int width = childAt.getWidth();
                if (decoratedLeft < 0 && decoratedRight > visibleRight) {
                    continue;
                }
                int visibleWidth;
                if (decoratedLeft < 0) {
                    visibleWidth = decoratedLeft + width;
                } else {
                    int rightOnScreen = decoratedRight + offsetLeft;
                    visibleWidth = rightOnScreen > visibleRight ? width - (rightOnScreen - visibleRight) : width;
                }
                if (visibleWidth * 4 > width * 3) {
                    holder.setVisible(true);
                    holder.onVisible();
                    continue;
                }
            }
            // Reached when the list is hidden or when no more than three quarters of the item's
            // width shows.
            holder.setVisible(false);
            holder.onInvisible();
        }
    }

    /**
     * Scroll callbacks pass false, so they update only holders that are already prepared. Passing
     * true prepares the rest first.
     */
    public final void updateVisibility(RecyclerView recyclerView, boolean forcePrepare) {
        if (isVertical(recyclerView)) {
            updateVerticalVisibility(recyclerView, forcePrepare);
        } else {
            updateHorizontalVisibility(recyclerView, forcePrepare);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Visibility is recomputed only once scrolling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateVisibility(recyclerView, false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Non-idle callbacks never update lastScroll. An idle callback counts as a change only
        // when its state, dx or dy differs from the last recorded values.
        int scrollState = recyclerView.getScrollState();
        if (this.lastScroll == null) {
            this.lastScroll = new ScrollState();
        }
        boolean changed = false;
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && (this.lastScroll.state != scrollState || this.lastScroll.dx != dx || this.lastScroll.dy != dy)) {
            ScrollState state = this.lastScroll;
            state.state = scrollState;
            state.dx = dx;
            state.dy = dy;
            changed = true;
        }
        // The move along the list's axis, for example dy on a vertical list, must be within the
        // touch slop, and dynamic covers must be enabled.
        if (changed && DynamicCoverSettings.isDynamicCoverEnabled(AwemeApplication.getApplication())
                && Math.abs(isVertical(recyclerView) ? dy : dx) <= this.touchSlop) {
            updateVisibility(recyclerView, false);
        }
    }
}
