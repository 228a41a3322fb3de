package com.ss.android.ugc.aweme.feed.event;

/**
 * A follow-feed item's long press: the main screen's unfollow panel under the name the item uses (show, confirm,
 * the item's awemeFrom as the source, and an aweme id where the panel's layout goes).
 */
public class FollowFeedEvent extends ShowDisfollowEvent {
    public FollowFeedEvent(boolean show, boolean confirm, int awemeFrom, String awemeId) {
        super(show, confirm, awemeFrom, awemeId);
    }
}
