package com.ss.android.ugc.aweme.comment.listener;

import com.ss.android.ugc.aweme.comment.model.Comment;

import java.util.List;

/**
 * Takes over a comment list shown as threads: the list task resets and refills it page by page.
 */
public interface CommentListener {
    void clearComments();

    void setSelectedCommentId(String selectedCommentId);

    void setSortType(int sortType);

    void onRefresh();

    void addComments(List<Comment> comments);

    List<Comment> getComments();
}
