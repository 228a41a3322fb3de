package com.ss.android.ugc.aweme.comment.callback;

import com.ss.android.ugc.aweme.comment.model.Comment;

import java.util.List;

/**
 * Told when replies of a comment have been loaded, from the cache or the server.
 */
public interface CommentAdapterListener {
    void onRepliesLoaded(String commentId, List<Comment> replies);
}
