/*
 * Fling listener that asks a LoadMoreController for the next page when a vertical fling is
 * projected to land near the end of a RecyclerView. onFling reads the visible range from the
 * layout manager and turns velocityY divided by the first visible item's height into a projected
 * item or row count. If that lands near the end, it calls preload. It never consumes the fling, so
 * the RecyclerView still scrolls.
 */
package com.ss.android.ugc.aweme.feed.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.common.utility.Logger;

public final class PreloadFlingListener extends RecyclerView.OnFlingListener {
    /**
     * Reused buffers for the staggered grid's per-span positions, sized to its span count on first
     * use.
     */
    private int[] firstPositions;
    private int[] lastPositions;
    private LoadMoreController listener;
    private boolean enabled = true;
    RecyclerView recyclerView;
    /**
     * -1 marks a linear list; it is set once from the first grid or staggered manager and is not
     * refreshed if the span count changes later.
     */
    private int spanCount = -1;

    public PreloadFlingListener(RecyclerView recyclerView, LoadMoreController loadMoreController) {
        this.recyclerView = recyclerView;
        this.listener = loadMoreController;
    }

    private void preload() {
        if (this.listener.hasMore()) {
            this.listener.loadMore();
        } else {
            // With no further pages, the controller's loading state is switched off instead.
            this.listener.setLoading(false);
        }
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        if (!this.enabled) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        int firstPosition;
        int lastPosition;
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
        // would be handled as linear lists with no span count.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
            lastPosition = gridLayoutManager.findLastVisibleItemPosition();
            if (this.spanCount == -1) {
                this.spanCount = gridLayoutManager.getSpanCount();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (this.spanCount == -1) {
                this.spanCount = staggeredGridLayoutManager.getSpanCount();
            }
            if (this.firstPositions == null) {
                this.firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            if (this.lastPositions == null) {
                this.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findFirstVisibleItemPositions(this.firstPositions);
            staggeredGridLayoutManager.findLastVisibleItemPositions(this.lastPositions);
            // The first span's first position and the last span's last position stand for the
            // whole visible range.
            firstPosition = this.firstPositions[0];
            int[] positions = this.lastPositions;
            lastPosition = positions[positions.length - 1];
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // With no attached children or an unmeasured first view there is no height to divide by,
        // so nothing is preloaded.
        if (childCount <= 0) {
            return false;
        }
        View firstView = layoutManager.findViewByPosition(firstPosition);
        int height = firstView != null ? firstView.getHeight() : 0;
        if (height == 0) {
            return false;
        }
        // Load more when the fling is expected to reach the end of the list
        if (this.spanCount == -1) {
            // Integer division gives the projected items; velocityY 3000 and height 600 give 5, so
            // lastPosition 13 with itemCount 20 reaches 18 >= 18 and preloads. Upward flings are
            // negative and lower the projection.
            if ((velocityY / height) + lastPosition >= itemCount - 2) {
                Logger.d("Preload", "lastVisibleItemPosition = [" + lastPosition + "], totalItemCount = [" + itemCount + "]");
                preload();
            }
        } else {
            // Grids compare rows with a three-row margin; spanCount 3, lastPosition 20 and
            // itemCount 30 give rows 6 of 10, and a fling worth 2 rows makes 11 >= 10.
            int currentRows = lastPosition / this.spanCount;
            int rows = itemCount / this.spanCount;
            if (((velocityY / height) + currentRows) + 3 >= rows) {
                Logger.d("Preload", "rows = [" + rows + "], currentRows = [" + currentRows + "]");
                preload();
            }
        }
        // Returning false leaves the fling to the RecyclerView's own handling.
        return false;
    }
}
