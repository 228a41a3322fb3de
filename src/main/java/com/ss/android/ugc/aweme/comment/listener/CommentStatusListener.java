package com.ss.android.ugc.aweme.comment.listener;

/**
 * The state of a reply row (0 expand, 1 expand more, 2 collapse, 3 loading).
 */
public interface CommentStatusListener {
    int getStatus();

    void setStatus(int status);
}
