package com.ixvonia;

import com.bytedance.ies.util.thread.ApiThread;

/** A background job (its run()) started on the api thread pool with start(). */
public abstract class BaseThread extends ApiThread {
    public BaseThread() {
        super(null, ApiThread.Priority.NORMAL);
    }
}
