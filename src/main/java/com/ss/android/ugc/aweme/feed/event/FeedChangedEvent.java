package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted when the feed list changed.
 */
public class FeedChangedEvent {
    public FeedChangedEvent() {
    }
}
