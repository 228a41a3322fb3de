package com.ss.android.ugc.aweme.common.widget.loadmore;

/**
 * Load-more for the feed pagers: a page that can load more implements ILoadMore; onFeedEvent is
 * called when the user reaches the end of what is loaded.
 */
public final class LoadMoreAdapter {
    private LoadMoreAdapter() {
    }

    public interface ILoadMore {
        void onFeedEvent();
    }
}
