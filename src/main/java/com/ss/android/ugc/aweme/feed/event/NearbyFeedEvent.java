package com.ss.android.ugc.aweme.feed.event;

/**
 * Refresh request for the nearby feed: refresh, loadMore, and the aweme source page.
 */
public class NearbyFeedEvent {
    public final boolean refresh;
    public final boolean loadMore;
    public final int awemeFrom;

    public NearbyFeedEvent(boolean refresh, boolean loadMore, int awemeFrom) {
        this.refresh = refresh;
        this.loadMore = loadMore;
        this.awemeFrom = awemeFrom;
    }
}
