/*
 * View callback for loading one comment: it gets the comment on success or the exception on
 * failure.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.common.BaseView;

public interface ICommentDetailView extends BaseView {
    void onCommentLoaded(Comment comment);

    void onFailure(Exception exception);
}
