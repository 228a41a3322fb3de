package com.ss.android.newmedia.thread;

import com.bytedance.ies.util.thread.ApiThread;

/** A request of the old account and media code, run on the api thread pools (start()). */
public abstract class AbsApiThread extends ApiThread {
    public AbsApiThread() {
        this(null, ApiThread.Priority.NORMAL);
    }

    public AbsApiThread(String name, ApiThread.Priority priority) {
        super(name, priority);
    }
}
