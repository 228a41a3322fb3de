package com.ss.android.ugc.aweme.feed.event;

/**
 * A recommend- or teen-feed item's long press: the main screen's dislike panel of a feed tab under the name the
 * item uses (show, confirm, the item's awemeFrom as the source); the item does not know the tab.
 */
public class AdolescentFeedEvent extends ShowDislikeFeedEvent {
    public AdolescentFeedEvent(boolean show, boolean confirm, int awemeFrom) {
        super(show, confirm, awemeFrom, null);
    }
}
