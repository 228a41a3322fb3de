/*
 * Feed list presenter that mirrors request state onto an optional preloader page view and a
 * deferred refresh. sendRequest stores whether the base request started in lastResult, and
 * loadData and onError then flush any pending refresh, set the preloader's loading flag from
 * lastResult and showLoading, clear both flags, delegate to the base class and call
 * LegoScheduler.startBootTasks.
 */
package com.ss.android.ugc.aweme.feed.coldboot;

import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.feed.event.FeedRefreshEvent;
import com.ss.android.ugc.aweme.lego.LegoScheduler;

import org.greenrobot.eventbus.EventBus;

public final class FeedPresenter extends ListPresenter<FeedView> {
    public FeedPageView preloader;
    public boolean showLoading;
    /**
     * Set by setRefreshing and consumed once by flushPendingRefresh, so repeated
     * setRefreshing(true) calls before a flush post a single FeedRefreshEvent.
     */
    private boolean pendingRefresh = false;
    /**
     * Result of the last sendRequest; cleared after each loadData or onError, so a callback
     * without a new request sees false.
     */
    private boolean lastResult = false;

    private void flushPendingRefresh() {
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            ((FeedView) this.view).showLoading = false;
            EventBus.getDefault().post(new FeedRefreshEvent());
        }
    }

    public final void setRefreshing(boolean refreshing) {
        ((FeedView) this.view).showLoading = refreshing;
        this.pendingRefresh = refreshing;
    }

    @Override
    public final void loadData() {
        boolean loading;
        flushPendingRefresh();
        if (this.preloader != null) {
            FeedPageView feedPageView = this.preloader;
            // Loading is off only when the request started and showLoading is false; lastResult
            // true with showLoading true gives setLoading(true).
            if (this.lastResult && !this.showLoading) {
                loading = false;
            } else {
                loading = true;
            }
            feedPageView.setLoading(loading);
        }
        this.lastResult = false;
        this.showLoading = false;
        super.loadData();
        LegoScheduler.startBootTasks();
    }

    @Override
    public final boolean sendRequest(Object... args) {
        if (this.preloader != null) {
            // While the request runs, the preloader shows loading only if showLoading was set
            // beforehand.
            this.preloader.setLoading(this.showLoading);
        }
        this.lastResult = super.sendRequest(args);
        return this.lastResult;
    }

    @Override
    public final void onError(Exception e) {
        boolean loading;
        flushPendingRefresh();
        if (this.preloader != null) {
            FeedPageView feedPageView = this.preloader;
            if (this.lastResult && !this.showLoading) {
                loading = false;
            } else {
                loading = true;
            }
            feedPageView.setLoading(loading);
        }
        this.lastResult = false;
        this.showLoading = false;
        super.onError(e);
        LegoScheduler.startBootTasks();
    }
}
