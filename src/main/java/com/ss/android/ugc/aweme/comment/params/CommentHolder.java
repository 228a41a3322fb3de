/*
 * Wraps one Comment in a private field set only by the constructor.
 */
package com.ss.android.ugc.aweme.comment.params;

import com.ss.android.ugc.aweme.comment.model.Comment;

public final class CommentHolder {

    private Comment state;

    public CommentHolder(Comment commentSt) {
        this.state = commentSt;
    }
}
