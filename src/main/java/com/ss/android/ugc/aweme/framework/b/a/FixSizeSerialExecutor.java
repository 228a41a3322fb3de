package com.ss.android.ugc.aweme.framework.b.a;

import java.util.concurrent.Executor;

import com.facebook.common.executors.ConstrainedExecutorService;

public final class FixSizeSerialExecutor extends ConstrainedExecutorService {
    @Override
    public final synchronized void execute(Runnable runnable) {
        super.execute(runnable);
    }

    public FixSizeSerialExecutor(Executor executor, int capacity) {
        // The backlog deque holds at most capacity tasks and evicts the oldest queued one when full.
        super("FixSizeSerialExecutor", 1, executor, new FixSizeLinkedBlockingDeque<>(capacity));
    }
}
