/*
 * View-side contract a list presenter drives: separate show methods for first load, refresh and
 * load more, plus their error states, the empty state and end of list.
 */
package com.ss.android.ugc.aweme.common.list;

import com.ss.android.ugc.aweme.common.BaseView;

import java.util.List;

public interface ListView<T> extends BaseView {
    void showData(List<T> list, boolean hasMore);

    void showLoading();

    void showLoadError(Exception exc);

    void showLoadMoreError(Exception exc);

    void showMoreData(List<T> list, boolean hasMore);

    void showRefreshing();

    void showRefreshError(Exception exc);

    void showRefreshData(List<T> list, boolean hasMore);

    void showEmpty();

    void showLoadMoreEnd();
}
