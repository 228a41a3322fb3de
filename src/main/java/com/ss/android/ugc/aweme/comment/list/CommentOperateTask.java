/*
 * Sends one comment operation, built from three strings, off the calling thread through
 * TaskExecutor, giving this model's handler for the result.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.comment.api.CommentApi;
import com.ss.android.ugc.aweme.common.BaseModel;

import java.util.concurrent.Callable;

public final class CommentOperateTask extends BaseModel<String> {

    @Override
    public final boolean checkArgs(Object... args) {
        return args != null && args.length == 3;
    }

    @Override
    public final boolean load(Object... args) {
        // No request starts when super.load rejects the args; checkArgs requires exactly three,
        // each cast to String inside the call.
        if (!super.load(args)) {
            return false;
        }

        TaskExecutor.getInstance().executeWithCallback(handler, new Callable<String>() {
            @Override
            public final String call() throws Exception {
                return CommentApi.operateComment((String)args[0], (String)args[1], (String)args[2]);
            }
        }, 0);

        return true;
    }
}
