/*
 * Scroll listener that tells each on-screen feed holder of view type 0 how far its bottom edge
 * sits between two fixed heights below the status bar. Both heights are computed once, from the
 * application context, at construction.
 */
package com.ss.android.ugc.aweme.feed.listener;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.feed.adapter.AbstractFeedHolder;

public final class ScrollAlphaListener extends RecyclerView.OnScrollListener {
    private int endHeight;
    private int startHeight;

    public ScrollAlphaListener() {
        Application application = AwemeApplication.getApplication();
        // Start is status bar plus 80dp and end is status bar plus 141dp, so the divisor below is
        // 61dp in pixels.
        this.startHeight = UIUtils.getStatusBarHeight(application) + ((int) UIUtils.dip2Px(application, 80.0f));
        this.endHeight = UIUtils.getStatusBarHeight(application) + ((int) UIUtils.dip2Px(application, 141.0f));
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int index = 0; index < childCount; index++) {
                View childAt = recyclerView.getChildAt(index);
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                // Only holders of view type 0 are cast to AbstractFeedHolder; other view types are
                // left untouched.
                if (childViewHolder != null && childViewHolder.getItemViewType() == 0) {
                    int bottom = childAt.getBottom();
                    // Progress of the item's bottom edge between the start and end heights
                    ((AbstractFeedHolder) childViewHolder).setScrollProgress(((float) (bottom - this.startHeight)) / ((float) (this.endHeight - this.startHeight)));
                }
            }
        }
    }
}
