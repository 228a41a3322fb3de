package com.ss.android.ugc.aweme.feed.event;

/**
 * Posted when the comment count of an aweme was refreshed.
 */
public class AwemeCountEvent {
    public final String awemeId;
    public final int sourceType;

    public AwemeCountEvent(String awemeId, int sourceType) {
        this.awemeId = awemeId;
        this.sourceType = sourceType;
    }
}
