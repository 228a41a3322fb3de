package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks a feed page to fetch; the source tells which page ("from_full_teen" ...).
 */
public class FeedFetchEvent {
    public final String source;

    public FeedFetchEvent(String source) {
        this.source = source;
    }
}
