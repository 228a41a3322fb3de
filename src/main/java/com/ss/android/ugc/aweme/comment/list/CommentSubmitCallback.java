/*
 * Owns a CommentSubmitTask from construction and reports the published Comment to onCommentLoaded,
 * or the error to onFailure, only while a view is attached.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.presenter.BaseModelPresenter;

public final class CommentSubmitCallback extends BaseModelPresenter<CommentSubmitTask, ICommentDetailView> {

    public CommentSubmitCallback() {
        setModel(new CommentSubmitTask());
    }

    @Override
    public final void onError(Exception e) {
        if (view != null) {
            view.onFailure(e);
        }
    }

    @Override
    public final void loadData() {
        if (view != null && model != null) {
            view.onCommentLoaded(model.getResult());
        }
    }
}
