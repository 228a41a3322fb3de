package com.ss.android.ugc.aweme.feed.event;

/**
 * An event of the feed and detail pages, told by a number (e.g. 11 submit a comment, 12 open the
 * comments, 13 a digg changed, 28 the main page asks the feed to refresh) with its payload: the
 * video, its id or a text, as the type says.
 */
public class FeedEvent {
    public final int type;
    public final Object data;

    public FeedEvent(int type) {
        this(type, null);
    }

    public FeedEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
