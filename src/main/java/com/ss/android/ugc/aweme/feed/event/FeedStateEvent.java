package com.ss.android.ugc.aweme.feed.event;

/**
 * Feed state change: state 1 = the feed is refreshed from an event.
 */
public class FeedStateEvent {
    public final int state;

    public FeedStateEvent(int state) {
        this.state = state;
    }
}
