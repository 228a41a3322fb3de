/*
 * Event value with an integer type, an arbitrary payload and a level; the public constructor
 * always sets the private flag to true.
 */
package com.ss.android.ugc.aweme.comment.params;

public final class CommentEvent {
    private boolean flag;
    public int type;
    public Object payload;
    public int level;

    private CommentEvent(int aType, Object aPayload, boolean isActionUp) {
        this.type = aType;
        this.payload = aPayload;
        this.flag = isActionUp;
    }

    public CommentEvent(int type, Object payload) {
        this(type, payload, true);
    }
}
