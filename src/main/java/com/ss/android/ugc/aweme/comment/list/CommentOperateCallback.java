/*
 * Forwards a finished comment operation's string result to the view's onCommentIdReady when both
 * view and model exist; errors are dropped.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.common.BasePresenter;

public final class CommentOperateCallback extends BasePresenter<CommentOperateTask, ICommentIdView> {

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void loadData() {
        if (view != null && model != null) {
            view.onCommentIdReady(model.getResult());
        }
    }
}
