package com.ss.android.ugc.aweme.feed.event;

/**
 * Shows (show = true) or hides the dislike panel; from tells the sender (1 = main screen), confirm whether the user confirmed.
 */
public class ShowDislikeEvent {
    public final boolean show;
    public final boolean confirm;
    public final int from;

    public ShowDislikeEvent(boolean show, boolean confirm, int from) {
        this.show = show;
        this.confirm = confirm;
        this.from = from;
    }
}
