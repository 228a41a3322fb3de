package com.ss.android.ugc.aweme.feed.event;

/**
 * A nearby-feed item's long press: the main screen's dislike panel under the name the item uses (show, confirm,
 * the item's awemeFrom as the source); the nearby feed's dislike is the plain ShowDislikeEvent.
 */
public class NearbyFeedEvent extends ShowDislikeEvent {
    public NearbyFeedEvent(boolean show, boolean confirm, int awemeFrom) {
        super(show, confirm, awemeFrom);
    }
}
