package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted (sticky) when the user acts on an aweme from a page: the action ("like" ...) and the page event type it came from.
 */
public class ActionEvent {
    public final String action;
    public final String eventType;

    public ActionEvent(String action, String eventType) {
        this.action = action;
        this.eventType = eventType;
    }
}
