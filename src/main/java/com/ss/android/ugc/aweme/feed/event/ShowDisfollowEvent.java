package com.ss.android.ugc.aweme.feed.event;

/**
 * Shows or hides the disfollow panel; the layout is the panel that sent it.
 */
public class ShowDisfollowEvent {
    public final boolean show;
    public final boolean confirm;
    public final int from;
    public final Object layout;

    public ShowDisfollowEvent(boolean show, boolean confirm, int from, Object layout) {
        this.show = show;
        this.confirm = confirm;
        this.from = from;
        this.layout = layout;
    }
}
