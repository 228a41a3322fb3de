package com.ss.android.ugc.aweme.feed.event;

/**
 * ShowDislikeEvent for a feed tab: tabType is the tab def the dislike applies to.
 */
public class ShowDislikeFeedEvent {
    public final boolean show;
    public final boolean confirm;
    public final int from;
    public final String tabType;

    public ShowDislikeFeedEvent(boolean show, boolean confirm, int from, String tabType) {
        this.show = show;
        this.confirm = confirm;
        this.from = from;
        this.tabType = tabType;
    }
}
