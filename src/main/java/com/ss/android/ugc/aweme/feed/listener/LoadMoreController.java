/*
 * Paging contract used by PreloadFlingListener: hasMore, loadMore and setLoading.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface LoadMoreController {
    boolean hasMore();

    void loadMore();

    void setLoading(boolean loading);
}
