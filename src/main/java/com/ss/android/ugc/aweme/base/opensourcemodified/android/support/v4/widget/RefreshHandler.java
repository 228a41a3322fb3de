package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

/**
 * Starts or stops the refresh indicator of a page.
 */
public interface RefreshHandler {
    void setRefreshing(boolean refreshing);
}
