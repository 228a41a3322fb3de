package com.ss.android.ugc.aweme.feed.panel;

/**
 * A full feed panel of one named feed page (e.g. "teen"): subclasses give the page type.
 */
public abstract class FeedFragmentPanel extends FullFeedFragmentPanel {
    public FeedFragmentPanel(String eventType, int type) {
        super(eventType, type);
    }

    protected abstract String getPageType();
}
