/*
 * Connects a ListModel to a ListView, reading the model's current mode to pick which view method
 * to call for loading, results and errors. It implements ItemChangeListener so it can relay item
 * add and remove events to an optional ListListener, which release clears. The loading, data,
 * error and update methods do nothing unless both model and view are set.
 */
package com.ss.android.ugc.aweme.common.list;

import com.ss.android.ugc.aweme.common.BasePresenter;

import java.util.List;

public class ListPresenter<T extends ListModel> extends BasePresenter<T, ListView> implements ItemChangeListener {
    public ListListener listener;

    @Override
    public void showLoading() {
        if (this.model != null && this.view != null) {
            // Mode 1 shows the full loading state, 2 the load-more-end state and 4 the refreshing
            // indicator; other modes show nothing.
            switch (this.model.getMode()) {
                case 1:
                    this.view.showLoading();
                    return;
                case 2:
                    this.view.showLoadMoreEnd();
                    return;
                case 4:
                    this.view.showRefreshing();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void loadData() {
        if (this.model != null && this.view != null) {
            switch (this.model.getMode()) {
                case 1:
                    // In mode 1 an empty model shows the empty state instead of an empty list.
                    if (!this.model.isDataEmpty()) {
                        this.view.showData(this.model.getData(), this.model.hasMore());
                        break;
                    } else {
                        this.view.showEmpty();
                        return;
                    }
                case 2:
                    // Here the has-more flag comes only from the loading-end flag, while mode 4
                    // also requires the model's hasMore.
                    this.view.showRefreshData(this.model.getData(), !this.model.getLoadingEnd());
                    return;
                case 4:
                    this.view.showMoreData(this.model.getData(), this.model.hasMore() && !this.model.getLoadingEnd());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void release() {
        super.release();
        // Clearing the listener after the base release stops later item events from reaching it.
        this.listener = null;
    }

    public void updateView() {
        if (this.view != null && this.model != null) {
            this.view.showData(this.model.getData(), this.model.hasMore());
        }
    }

    @Override
    public void onError(Exception exc) {
        if (this.model != null && this.view != null) {
            // Errors follow the model's current mode: 1 goes to the load error, 2 to the refresh
            // error and 4 to the load-more error.
            switch (this.model.getMode()) {
                case 1:
                    this.view.showLoadError(exc);
                    return;
                case 2:
                    this.view.showRefreshError(exc);
                    return;
                case 4:
                    this.view.showLoadMoreError(exc);
                    return;
                default:
                    return;
            }
        }
    }

    public boolean removeItem(Object item) {
        // Returns false when no model is attached; otherwise the model edits its list and notifies
        // its listeners.
        return this.model != null && this.model.removeItem(item);
    }

    public final boolean addItem(Object item, int position) {
        return this.model != null && this.model.addItem(item, position);
    }

    @Override
    public final void onItemRemoved(int position) {
        // The forwarded position is the index the item held before it was removed.
        if (this.listener != null) {
            this.listener.onItemRemoved(position);
        }
    }

    @Override
    public final void onItemAdded(List list, int position) {
        if (this.listener != null) {
            this.listener.onItemAdded(list, position);
        }
    }

    public final void setListener(ListListener listListener) {
        this.listener = listListener;
    }
}
