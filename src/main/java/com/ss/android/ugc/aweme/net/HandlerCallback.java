package com.ss.android.ugc.aweme.net;

import android.os.Handler;
import android.os.Message;

import bolts.Continuation;
import bolts.Task;

/**
 * Ends a task chain by handing its outcome to a model's handler: message what carries the
 * task's error when it failed, otherwise its result (BaseModel.handleMsg reads either).
 */
public class HandlerCallback<T> implements Continuation<T, Void> {
    private final Handler handler;
    private final int what;

    public HandlerCallback(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public Void then(Task<T> task) {
        Message message = handler.obtainMessage(what);
        message.obj = task.isFaulted() ? task.getError() : task.getResult();
        handler.sendMessage(message);
        return null;
    }
}
