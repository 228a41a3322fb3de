package com.ss.android.ugc.aweme.framework.fresco.frame;

import g.e.c.b.c;

import java.util.concurrent.Executor;

public class FrameSerialExecutorService extends c{

    public FrameSerialExecutorService(Executor executor, int fixedSize) {
        // The queue holds at most fixedSize items, and a full offer discards its last one.
        super("FixSizeSerialExecutor", 1, executor, new FrameBlockingQueue<Runnable>(fixedSize));
    }
    @Override
    public synchronized void execute(Runnable command) {
        super.execute(command);
    }
}
