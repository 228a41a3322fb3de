package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted (sticky) when the user acts from a profile page: the action and the page it came from.
 */
public class ProfileActionEvent {
    public final String action;
    public final String enterFrom;

    public ProfileActionEvent(String action, String enterFrom) {
        this.action = action;
        this.enterFrom = enterFrom;
    }
}
