package com.ss.android.ugc.aweme.comment.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment with the replies the cache holds for it and its "more replies" row.
 */
public class CommentWrapper {
    public Comment comment;
    public final List<Comment> replies = new ArrayList<>();
    public CommentCursor moreCursor;

    /** Two wrappers are equal when they wrap the same comment. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentWrapper)) {
            return false;
        }
        Comment mine = this.comment;
        Comment theirs = ((CommentWrapper) other).comment;
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    @Override
    public int hashCode() {
        return comment == null ? 0 : comment.hashCode();
    }
}
