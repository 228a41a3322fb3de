package com.ss.android.ugc.aweme.feed.event;

/**
 * Asks a detail page to load more; only the source "from_cell_recommend" is acted on.
 */
public class CellRecommendEvent {
    public final String source;

    public CellRecommendEvent(String source) {
        this.source = source;
    }
}
