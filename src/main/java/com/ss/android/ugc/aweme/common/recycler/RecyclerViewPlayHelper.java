/*
 * Helps a RecyclerView feed control playback of its on-screen items. pauseVisibleItems walks the
 * attached child views and deactivates and pauses each holder of view type 0. postLoad schedules a
 * visibility update through the UI executor, calling the ItemVisibilityListener given at
 * construction.
 */
package com.ss.android.ugc.aweme.common.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.adapter.PlayableViewHolder;
import com.ss.android.ugc.aweme.feed.scroll.ItemVisibilityListener;

public final class RecyclerViewPlayHelper {
    ItemVisibilityListener callback;
    RecyclerView recyclerView;

    public final void pauseVisibleItems() {
        if (this.recyclerView == null) {
            return;
        }
        // Only attached children are visited, so holders the recycler keeps off screen are not
        // paused.
        int childCount = this.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(this.recyclerView.getChildAt(i));
            // View type 0 is treated as a playable item, so this cast relies on such holders being
            // PlayableViewHolder.
            if (holder.getItemViewType() == 0) {
                PlayableViewHolder playableHolder = (PlayableViewHolder) holder;
                playableHolder.setActive(false);
                playableHolder.pause();
            }
        }
    }

    public RecyclerViewPlayHelper(RecyclerView recyclerView, ItemVisibilityListener callback) {
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    /**
     * With delayed the update runs after 100 ms, otherwise it is posted with no delay; with
     * checkNetwork and no network at run time, nothing happens.
     */
    public final void postLoad(final boolean checkNetwork, boolean delayed) {
        UiExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The fields are read when the task runs, not when it is posted, so setting either
                // to null beforehand skips the update.
                if (RecyclerViewPlayHelper.this.callback != null && RecyclerViewPlayHelper.this.recyclerView != null) {
                    if (!checkNetwork || NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                        RecyclerViewPlayHelper.this.callback.updateVisibility(RecyclerViewPlayHelper.this.recyclerView, checkNetwork);
                    }
                }
            }
        }, delayed ? 100 : 0);
    }
}
