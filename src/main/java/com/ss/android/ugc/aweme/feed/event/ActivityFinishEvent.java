package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks the detail page of the activity with this hash code to finish.
 */
public class ActivityFinishEvent {
    public final int activityHash;

    public ActivityFinishEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
