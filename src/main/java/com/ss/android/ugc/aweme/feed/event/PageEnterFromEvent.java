package com.ss.android.ugc.aweme.feed.event;

/**
 * Sets the page enter-from of the open detail page.
 */
public class PageEnterFromEvent {
    public final String pageEnterFrom;

    public PageEnterFromEvent(String pageEnterFrom) {
        this.pageEnterFrom = pageEnterFrom;
    }
}
