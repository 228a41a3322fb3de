/*
 * Runs tasks one at a time on the given executor. Pending tasks wait in a FrameBlockingQueue
 * bounded to fixedSize.
 */
package com.ss.android.ugc.aweme.framework.fresco.frame;

import com.facebook.common.executors.ConstrainedExecutorService;

import java.util.concurrent.Executor;

public class FrameSerialExecutorService extends ConstrainedExecutorService {

    public FrameSerialExecutorService(Executor executor, int fixedSize) {
        super("FixSizeSerialExecutor", 1, executor, new FrameBlockingQueue<Runnable>(fixedSize));
    }
    /**
     * Synchronized on this instance, so concurrent submissions reach the base class one at a time.
     */
    @Override
    public synchronized void execute(Runnable command) {
        super.execute(command);
    }
}
