package com.ss.android.ugc.aweme.feed.event;

/**
 * Sets the enter-from event type of the open detail page.
 */
public class EnterFromEvent {
    public final String fromEventType;

    public EnterFromEvent(String fromEventType) {
        this.fromEventType = fromEventType;
    }
}
