package com.ss.android.ugc.aweme.base;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskExecutor {
    /**
     * A pool of four threads. It is not assigned to executor here, so executor and initialized
     * must both be set before any task runs.
     */
    public static final Executor DEFAULT_EXECUTOR = new ScheduledThreadPoolExecutor(4);
    public static TaskExecutor sInstance;
    public Executor executor;
    /**
     * Must be true, with executor set, before executeWithCallback is called. Otherwise that call
     * throws IllegalStateException.
     */
    public boolean initialized = false;

    public static final class ExecutorHolder {
        public Executor executor;
    }

    public static synchronized TaskExecutor getInstance() {
        TaskExecutor taskExecutor;
        synchronized (TaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
            taskExecutor = sInstance;
        }
        return taskExecutor;
    }

    // Runs the callable on the executor and sends its result or exception to the handler, if any
    public final void executeWithCallback(final Handler handler, final Callable callable, final int what) {
        if (this.initialized) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Without a handler, the result is dropped and any exception is only printed.
                    if (handler == null) {
                        try {
                            callable.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The message's what is the given what. Its obj holds either the callable's result or
                        // the Exception it threw, so the handler has to check the type.
                        Message message = handler.obtainMessage(what);
                        try {
                            message.obj = callable.call();
                        } catch (Exception e2) {
                            message.obj = e2;
                        }
                        handler.sendMessage(message);
                    }
                }
            });
            return;
        }
        throw new IllegalStateException("TaskManager not init");
    }
}
