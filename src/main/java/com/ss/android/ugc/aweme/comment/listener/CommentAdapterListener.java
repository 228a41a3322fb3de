package com.ss.android.ugc.aweme.comment.listener;

import com.ss.android.ugc.aweme.comment.callback.CommentStatusListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;

/**
 * What a comment list's rows ask of the screen: load or fold a thread's replies, like a comment.
 */
public interface CommentAdapterListener {
    void onReplyRequest(CommentCursor cursor, CommentStatusListener statusListener);

    void onLikeClick(Comment comment);
}
