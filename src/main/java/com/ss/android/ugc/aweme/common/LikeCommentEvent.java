package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/**
 * Logs a comment like off the main thread: the event ("like_comment"), the page's event type as
 * label, the aweme id as value, the comment id as extra value and the author's attributes.
 */
public class LikeCommentEvent implements Runnable {
    private final String event;
    private final String eventType;
    private final String awemeId;
    private final String commentId;
    private final JSONObject params;

    public LikeCommentEvent(String event, String eventType, String awemeId, String commentId, JSONObject params) {
        this.event = event;
        this.eventType = eventType;
        this.awemeId = awemeId;
        this.commentId = commentId;
        this.params = params;
    }

    @Override
    public void run() {
        EventLogger.onEvent(MobClick.obtain().setEventName(this.event).setLabelName(this.eventType)
                .setValue(this.awemeId).setExtValueString(this.commentId).setJsonObject(this.params));
    }
}
