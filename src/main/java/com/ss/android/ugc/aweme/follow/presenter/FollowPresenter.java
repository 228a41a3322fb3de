/*
 * Connects the results of a FollowListModel load to a ListView and to the refresh indicator of an
 * optional FeedPageView. sendRequest records whether the superclass started a request. loadData
 * and onError then read that flag together with refreshRequested to set the indicator and clear
 * both flags. Each then picks a view method from the model's loadState: 1 for a first load, 2 for
 * a refresh, 4 for a load-more. Both paths first post a FeedRefreshEvent on the default EventBus
 * if setPendingFollow marked a follow as pending.
 */
package com.ss.android.ugc.aweme.follow.presenter;

import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPageView;
import com.ss.android.ugc.aweme.feed.event.FeedRefreshEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.greenrobot.eventbus.EventBus;

public final class FollowPresenter extends ListPresenter<FollowListModel> {
    /**
     * Optional; every use is null-checked, so a presenter without a feed page still loads and
     * reports results.
     */
    public FeedPageView feedView;
    /**
     * Public so callers can ask for a visible refresh; sendRequest reads it, and both completion
     * paths reset it to false.
     */
    public boolean refreshRequested;
    /**
     * Mirrors model.pendingFollow; the two are always set and cleared together.
     */
    private boolean followPending = false;
    private boolean loading = false;

    /**
     * Clears both pending flags before posting, so each setPendingFollow(true) yields at most one
     * FeedRefreshEvent.
     */
    private void dispatchFollowEvent() {
        if (this.followPending) {
            this.followPending = false;
            this.model.pendingFollow = false;
            EventBus.getDefault().post(new FeedRefreshEvent());
        }
    }

    public final void setPendingFollow(boolean pending) {
        this.model.pendingFollow = pending;
        this.followPending = pending;
    }

    @Override
    public final void loadData() {
        dispatchFollowEvent();
        FeedPageView feedPageView = this.feedView;
        if (feedPageView != null) {
            // Passes true unless sendRequest started a request and no refresh was asked for.
            feedPageView.setRefreshing(!this.loading || this.refreshRequested);
        }
        // Reset here so the next sendRequest starts from a clean state.
        this.loading = false;
        this.refreshRequested = false;
        if (this.model != null) {
            // Example: loadState 1 calls showEmpty or showData, 2 calls showRefreshData, and 4
            // calls showMoreData; any other value updates no view.
            int loadState = this.model.loadState;
            if (loadState != 1) {
                if (loadState != 2) {
                    if (loadState == 4 && this.view != null) {
                        FollowListModel listModel = this.model;
                        // Reports no more data when the model is empty, even if hasMore() is true.
                        this.view.showMoreData(listModel.getItems(), listModel.hasMore() && !listModel.isDataEmpty());
                    }
                } else if (this.view != null) {
                    ListView listView = this.view;
                    FollowListModel listModel = this.model;
                    // Here the second argument is true whenever the model holds data, not the
                    // model's hasMore().
                    listView.showRefreshData(listModel.getItems(), !listModel.isDataEmpty());
                }
            } else if (this.model.isEmptyState()) {
                if (this.view != null) {
                    this.view.showEmpty();
                }
            } else if (this.view != null) {
                ListView listView = this.view;
                FollowListModel listModel = this.model;
                listView.showData(listModel.getItems(), listModel.hasMore());
            }
        }
    }

    /**
     * Reads the model's hasMoreData field rather than calling hasMore(); returns false when there
     * is no model.
     */
    public final boolean hasMoreData() {
        return this.model != null && this.model.hasMoreData;
    }

    @Override
    public final void updateView() {
        if (this.view != null && this.model != null) {
            ListView listView = this.view;
            FollowListModel listModel = this.model;
            listView.showData(listModel.getItems(), listModel.hasMore());
        }
    }

    @Override
    public final boolean sendRequest(Object... objArr) {
        FeedPageView feedPageView = this.feedView;
        if (feedPageView != null) {
            feedPageView.setRefreshing(this.refreshRequested);
        }
        // Example: if the superclass returns false, loading stays false, and the next completion
        // passes true to setRefreshing.
        this.loading = super.sendRequest(objArr);
        return this.loading;
    }

    @Override
    public final boolean removeItem(Object item) {
        if (!(item instanceof Aweme)) {
            return super.removeItem(item);
        }
        // For an Aweme, the model updates the item in place instead of removing it; the result is
        // false when there is no model or the update fails.
        if (this.model == null || !this.model.updateAweme((Aweme) item)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onError(Exception exc) {
        dispatchFollowEvent();
        FeedPageView feedPageView = this.feedView;
        if (feedPageView != null) {
            feedPageView.setRefreshing(!this.loading || this.refreshRequested);
        }
        this.loading = false;
        this.refreshRequested = false;
        // Uses the same loadState mapping as loadData, but sends the exception to the matching
        // error view.
        if (this.model != null) {
            int loadState = this.model.loadState;
            if (loadState != 1) {
                if (loadState != 2) {
                    if (loadState == 4) {
                        if (this.view != null) {
                            this.view.showLoadMoreError(exc);
                        }
                    }
                } else if (this.view != null) {
                    this.view.showRefreshError(exc);
                }
            } else if (this.view != null) {
                this.view.showLoadError(exc);
            }
        }
    }
}
