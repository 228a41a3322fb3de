/*
 * Publishes a comment off the calling thread through TaskExecutor, giving this model's handler for
 * the resulting Comment.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.comment.api.CommentApi;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.common.BaseModel;

import java.util.List;
import java.util.concurrent.Callable;

public final class CommentSubmitTask extends BaseModel<Comment> {

    @Override
    public final boolean checkArgs(Object... args) {
        return args != null && args.length > 2;
    }

    @Override
    public final boolean load(Object... args) {
        if (!super.load(args)) {
            return false;
        }

        TaskExecutor.getInstance().executeWithCallback(handler, new Callable<Comment>() {
            @Override
            public final Comment call() throws Exception {
                // Three args with a List third publish with null in the third slot; four args pass
                // args[2] as a String and args[3] as the List; any other shape returns null
                // without a request.
                if (args.length == 3 && args[2] instanceof List) {
                    return CommentApi.publishComment((String) args[0], (String) args[1], null, (List) args[2]);
                }
                if (args.length == 4) {
                    return CommentApi.publishComment((String) args[0], (String) args[1], (String) args[2], (List) args[3]);
                }
                return null;
            }
        }, 0);

        return true;
    }
}
