/*
 * Adapts a SwipeRefreshLayout to RefreshHandler. setRefreshing updates the wrapped layout and,
 * when refreshing stops, also posts a RefreshCallback on the default EventBus so subscribers can
 * apply the same value to the layout they hold.
 */
package com.ss.android.ugc.aweme.main;

import org.greenrobot.eventbus.EventBus;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.RefreshHandler;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.main.refresh.RefreshCallback;

public final class SwipeRefreshBridge implements RefreshHandler {
    private SwipeRefreshLayout refreshLayout;

    public SwipeRefreshBridge(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void setRefreshing(final boolean refreshing) {
        this.refreshLayout.setRefreshing(refreshing);
        // Only the stop is broadcast; starting a refresh affects the wrapped layout alone.
        if (!refreshing) {
            EventBus.getDefault().post(new RefreshCallback() {
                @Override
                public final void apply(SwipeRefreshLayout layout) {
                    // refreshing is captured as final inside the false branch, so this always
                    // passes false.
                    layout.setRefreshing(refreshing);
                }
            });
        }
    }
}
