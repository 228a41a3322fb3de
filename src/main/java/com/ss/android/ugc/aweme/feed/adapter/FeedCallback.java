/*
 * Declares one callback, onFeedEvent, which takes no arguments and returns nothing.
 */
package com.ss.android.ugc.aweme.feed.adapter;

public interface FeedCallback {
    void onFeedEvent();
}
