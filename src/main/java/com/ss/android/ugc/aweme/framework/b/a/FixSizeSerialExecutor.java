package com.ss.android.ugc.aweme.framework.b.a;

import java.util.concurrent.Executor;

import e.h.c.b.c_2;

public final class FixSizeSerialExecutor extends c_2 {
    @Override
    public final synchronized void execute(Runnable runnable) {
        super.execute(runnable);
    }

    public FixSizeSerialExecutor(Executor executor, int i) {
        // The backlog deque holds at most i tasks and evicts the oldest queued one when full.
        super("FixSizeSerialExecutor", 1, executor, new FixSizeLinkedBlockingDeque<>(i));
    }
}
