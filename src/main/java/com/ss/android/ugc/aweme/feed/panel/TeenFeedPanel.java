/*
 * Feed panel that reports its page type as "teen"; all other behaviour comes from
 * FeedFragmentPanel.
 */
package com.ss.android.ugc.aweme.feed.panel;

public final class TeenFeedPanel extends FeedFragmentPanel {
    public TeenFeedPanel(String eventType, int type) {
        super(eventType, type);
    }

    @Override
    protected final String getPageType() {
        return "teen";
    }
}
