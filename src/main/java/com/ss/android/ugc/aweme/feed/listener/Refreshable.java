/*
 * Contract with one no-argument callback, onRefresh, for implementers.
 */
package com.ss.android.ugc.aweme.feed.listener;

public interface Refreshable {
    void onRefresh();
}
