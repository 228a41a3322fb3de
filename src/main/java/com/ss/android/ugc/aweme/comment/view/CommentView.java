package com.ss.android.ugc.aweme.comment.view;

import com.ss.android.ugc.aweme.comment.model.Comment;

import java.util.List;

/**
 * A comment list screen whose threads the reply loading grows and folds.
 */
public interface CommentView {
    void insertReplies(String parentCid, List<Comment> replies);

    void removeComments(String parentCid, List<Comment> replies);
}
