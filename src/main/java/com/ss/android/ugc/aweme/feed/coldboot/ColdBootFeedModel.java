package com.ss.android.ugc.aweme.feed.coldboot;

/**
 * The feed model of a detail page opened from a feed (hot, follow, nearby, time line): it pages
 * the same feed from the server, without the cold-start cache.
 */
public class ColdBootFeedModel extends FeedView {
    public ColdBootFeedModel(int count) {
        super(count);
    }
}
