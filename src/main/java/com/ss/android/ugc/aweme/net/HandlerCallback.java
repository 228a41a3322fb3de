package com.ss.android.ugc.aweme.net;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CancellationException;

import bolts.Continuation;
import bolts.Task;

/**
 * Ends a bolts task chain by sending its outcome to a handler, as TaskExecutor.executeWithCallback
 * does: a message with the given what whose obj is the task's result, or the Exception it failed
 * with (a CancellationException when cancelled). BaseModel's handler reads it that way.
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
        if (handler == null) {
            return null;
        }
        Message message = handler.obtainMessage(what);
        if (task.isFaulted()) {
            message.obj = task.getError();
        } else if (task.isCancelled()) {
            message.obj = new CancellationException();
        } else {
            message.obj = task.getResult();
        }
        handler.sendMessage(message);
        return null;
    }
}
