/*
 * View callback that receives a comment id once it is available.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.common.BaseView;

public interface ICommentIdView extends BaseView {
    void onCommentIdReady(String commentId);
}
