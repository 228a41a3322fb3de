package com.ss.android.ugc.aweme.feed.coldboot;

/**
 * A feed page whose presenter reports its load state: loading while a fetch runs, refreshing
 * while a pull-to-refresh is pending. Pages that show neither keep the defaults.
 */
public interface FeedPageView {
    default void setLoading(boolean loading) {
    }

    default void setRefreshing(boolean refreshing) {
    }
}
