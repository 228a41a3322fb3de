package com.ss.android.ugc.aweme.comment.callback;

/**
 * A reply row whose state (0 expand, 1 expand more, 2 collapse, 3 loading, 4 hidden) the reply
 * loading changes.
 */
public interface CommentStatusListener {
    void setReplyStatus(int status);

    int getReplyStatus();

    /** The reply loading reports a new state; the row takes it. */
    default void onStatusChanged(int status) {
        setReplyStatus(status);
    }
}
