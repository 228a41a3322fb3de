/*
 * Creates threads named "prefix-1", "prefix-2" and so on. Each thread calls
 * DebugUtil.logTitle("run") on itself before running the submitted task.
 */
package cn.lorriren.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import cn.lorriren.utils.debug.DebugUtil;

public class NamedThreadFactory implements ThreadFactory {

    private AtomicInteger threadCount = new AtomicInteger();
    private String namePrefix;
    private boolean daemon;

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }


    @Override
    public Thread newThread(Runnable r) {
        // The atomic counter keeps numbers unique when several threads call newThread at once;
        // numbering starts at 1.
        int count = threadCount.incrementAndGet();
        String name = namePrefix + "-" + count;

        Thread thread = new Thread(r, name) {
            @Override
            public void run() {
                DebugUtil.logTitle("run");
                super.run();
            }
        };

        // A new Thread inherits daemon status and priority from its creator. With daemon false
        // both are reset; with daemon true the inherited values are kept.
        if (!daemon) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }

        return thread;
    }
}
