package com.ss.android.ugc.aweme.feed.event;

/**
 * Tells which feed (tag) the next profile view was opened from.
 */
public class FeedTagEvent {
    public final String tag;

    public FeedTagEvent(String tag) {
        this.tag = tag;
    }
}
