package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks the current feed to move to its next item (sent when an ad mask is skipped).
 */
public class NextItemEvent {
    public NextItemEvent() {
    }
}
