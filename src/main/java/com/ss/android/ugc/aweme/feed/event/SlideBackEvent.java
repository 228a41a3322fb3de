package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks the detail page of the activity with this hash code to slide back to the video page.
 */
public class SlideBackEvent {
    public final int activityHash;

    public SlideBackEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
