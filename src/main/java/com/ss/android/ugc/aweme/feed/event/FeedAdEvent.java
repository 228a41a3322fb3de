package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted when an ad is shown in the feed (exit = false) or leaves it (exit = true).
 */
public class FeedAdEvent {
    public final boolean exit;

    public FeedAdEvent() {
        this.exit = false;
    }

    public FeedAdEvent(boolean exit) {
        this.exit = exit;
    }
}
