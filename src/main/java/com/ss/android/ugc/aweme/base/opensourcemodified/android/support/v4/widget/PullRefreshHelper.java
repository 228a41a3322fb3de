package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

import android.view.ViewGroup;

/**
 * Joins a page (its container) to its pull-to-refresh layout and switches the pull gesture on or off.
 * Until bound, setEnabled only records the state; bind applies it.
 */
public class PullRefreshHelper {
    private SwipeRefreshLayout refreshLayout;
    private boolean enabled = true;

    public void bind(ViewGroup container, SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(this.enabled);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
            if (!enabled && this.refreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(false);
            }
        }
    }
}
