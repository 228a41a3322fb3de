package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks the feed to play its next item (auto play).
 */
public class PlayNextEvent {
    public PlayNextEvent() {
    }
}
