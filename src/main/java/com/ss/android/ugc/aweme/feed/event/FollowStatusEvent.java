package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted in a follow feed when the long-press panel is shown (showing = true) or hidden.
 */
public class FollowStatusEvent {
    public final boolean showing;

    public FollowStatusEvent(boolean showing) {
        this.showing = showing;
    }
}
