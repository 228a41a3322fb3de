package com.ss.android.ugc.aweme.feed.panel;

public final class TeenFeedPanel extends FeedFragmentPanel {
    public TeenFeedPanel(String str, int i) {
        super(str, i);
    }

    @Override
    protected final String getPageType() {
        return "teen";
    }
}
