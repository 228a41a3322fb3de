package com.ss.android.ugc.aweme.feed.event;

/**
 * Refresh request for the follow feed: refresh, loadMore, the aweme source page and an optional aweme id to keep in front.
 */
public class FollowFeedEvent {
    public final boolean refresh;
    public final boolean loadMore;
    public final int awemeFrom;
    public final String awemeId;

    public FollowFeedEvent(boolean refresh, boolean loadMore, int awemeFrom, String awemeId) {
        this.refresh = refresh;
        this.loadMore = loadMore;
        this.awemeFrom = awemeFrom;
        this.awemeId = awemeId;
    }
}
