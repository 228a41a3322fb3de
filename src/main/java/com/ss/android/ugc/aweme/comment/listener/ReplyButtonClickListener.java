package com.ss.android.ugc.aweme.comment.listener;

import com.ss.android.ugc.aweme.comment.callback.CommentStatusListener;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;

/**
 * A tap on a thread's reply row (expand, expand more or collapse); the row passes itself so its
 * state can be changed.
 */
public interface ReplyButtonClickListener {
    void onReplyButtonClick(CommentCursor cursor, CommentStatusListener row);
}
