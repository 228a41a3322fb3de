package com.ss.android.ugc.aweme.feed.event;

/**
 * Tells the feed that an overlay (the comment panel) is shown (1) or hidden (0).
 */
public class VisibilityEvent {
    public final int visibility;

    public VisibilityEvent(int visibility) {
        this.visibility = visibility;
    }
}
