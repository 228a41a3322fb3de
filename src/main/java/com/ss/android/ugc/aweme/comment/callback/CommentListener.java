package com.ss.android.ugc.aweme.comment.callback;

import com.ss.android.ugc.aweme.comment.model.Comment;

import java.util.List;

/**
 * A store of a video's comments shown as threads (CommentCache).
 */
public interface CommentListener {
    void init();

    void clear();

    void setHighlightId(String highlightId);

    void setSourceType(int sourceType);

    void addComments(List<Comment> comments);

    List<Comment> getComments();
}
