package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted once when a pending feed refresh is carried out.
 */
public class FeedRefreshEvent {
    public FeedRefreshEvent() {
    }
}
