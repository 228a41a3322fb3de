package com.ss.android.ugc.aweme.shortvideo.event;

/**
 * Posted on the event bus by the video pages (e.g. 10: a page was selected), with a code telling
 * what happened and the sender as payload.
 */
public class ShortVideoEvent {
    public final int eventId;
    public int code;
    public Object payload;

    public ShortVideoEvent(int eventId) {
        this.eventId = eventId;
    }
}
