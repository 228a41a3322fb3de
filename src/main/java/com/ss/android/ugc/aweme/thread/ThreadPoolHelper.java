/*
 * Hands out five process-wide pools (background, default, IO, scheduled and serial), each created
 * on first request from ThreadPoolProvider with the shared flag true, using double-checked locking
 * on volatile fields. createExecutor builds unshared pools of the other types. The class also
 * holds the init config, read by the factory's reject handler and by hitMonitorWhiteList, and the
 * IThreadPoolMonitor that statistics feeds. The default monitor ignores every event and answers
 * false to every need question, so nothing is reported until setThreadPoolMonitor installs
 * another.
 */
package com.ss.android.ugc.aweme.thread;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class ThreadPoolHelper {
    private static volatile ExecutorService sBackgroundExecutor;
    /**
     * Not volatile; replaced wholesale by setConfig and read by getConfig and hitMonitorWhiteList.
     */
    private static ThreadPoolInitConfig sConfig;
    private static volatile ExecutorService sDefaultExecutor;
    private static volatile ExecutorService sIOExecutor;
    private static volatile ScheduledExecutorService sScheduledExecutor;
    private static volatile ExecutorService sSerialExecutor;
    private static IThreadPoolMonitor sThreadPoolMonitor;

    static {
        sConfig = ThreadPoolInitConfig.newBuilder().build();
        sThreadPoolMonitor = new IThreadPoolMonitor() {
            @Override
            public void monitorTaskBlocked(JSONObject object) {
            }

            @Override
            public void monitorTaskExecuteTimeOut(JSONObject object) {
            }

            @Override
            public void monitorTaskRejected(JSONObject object) {
            }

            @Override
            public void monitorTaskWaitTimeOut(JSONObject object) {
            }

            @Override
            public void monitorThreadPoolInfo(JSONObject object) {
            }

            @Override
            public boolean needMonitorTaskBlocked() {
                return false;
            }

            @Override
            public boolean needMonitorTaskExecuteTimeOut() {
                return false;
            }

            @Override
            public boolean needMonitorTaskRejected() {
                return false;
            }

            @Override
            public boolean needMonitorTaskWaitTimeOut() {
                return false;
            }

            @Override
            public boolean needMonitorThreadPoolInfo() {
                return false;
            }
        };
    }

    /**
     * IO, DEFAULT and BACKGROUND pools can be obtained only through the shared getters; requesting
     * them here throws IllegalArgumentException. Other types get a fresh, unshared pool.
     */
    public static ExecutorService createExecutor(ThreadPoolOptions threadPoolOptions) {
        ThreadPoolType type = threadPoolOptions.type;
        if (type == ThreadPoolType.IO || type == ThreadPoolType.DEFAULT || type == ThreadPoolType.BACKGROUND) {
            throw new IllegalArgumentException();
        }
        return ThreadPoolProvider.getInstance().getExecutor(threadPoolOptions, false);
    }

    public static ExecutorService getBackgroundExecutor() {
        // The volatile read skips locking once the pool exists. The second check inside the lock
        // stops two racing callers from each creating a pool. All five getters lock on the class,
        // so creating one pool blocks first access to the others.
        if (sBackgroundExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sBackgroundExecutor == null) {
                    sBackgroundExecutor = ThreadPoolProvider.getInstance().getExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.BACKGROUND).build(), true);
                }
            }
        }
        return sBackgroundExecutor;
    }

    static ThreadPoolInitConfig getConfig() {
        return sConfig;
    }

    public static ExecutorService getDefaultExecutor() {
        if (sDefaultExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sDefaultExecutor == null) {
                    sDefaultExecutor = ThreadPoolProvider.getInstance().getExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.DEFAULT).build(), true);
                }
            }
        }
        return sDefaultExecutor;
    }

    public static ExecutorService getIOExecutor() {
        if (sIOExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sIOExecutor == null) {
                    sIOExecutor = ThreadPoolProvider.getInstance().getExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.IO).build(), true);
                }
            }
        }
        return sIOExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        if (sScheduledExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sScheduledExecutor == null) {
                    // Requests a single-thread pool; the cast holds only when the provider's
                    // factory returns a ScheduledExecutorService for SCHEDULED, as
                    // NewInstanceFactory's ScheduledThreadPoolExecutor does.
                    sScheduledExecutor = (ScheduledExecutorService) ThreadPoolProvider.getInstance().getExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.SCHEDULED).nThread(1).build(), true);
                }
            }
        }
        return sScheduledExecutor;
    }

    public static ExecutorService getSerialExecutor() {
        if (sSerialExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sSerialExecutor == null) {
                    sSerialExecutor = ThreadPoolProvider.getInstance().getExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.SERIAL).build(), true);
                }
            }
        }
        return sSerialExecutor;
    }

    public static IThreadPoolMonitor getThreadPoolMonitor() {
        return sThreadPoolMonitor;
    }

    /**
     * Plain substring match against each keyword, e.g. name "tp-io-7" with keyword "tp-io" gives
     * true. A null or empty name is false without consulting the list.
     */
    static boolean hitMonitorWhiteList(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String keyword : sConfig.getMonitorWhiteList()) {
            if (name.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCommonThreadPool(ExecutorService executorService) {
        // Each field is checked for null before its getter is called, so this test never creates a
        // shared pool that does not yet exist.
        return (sIOExecutor != null && executorService == getIOExecutor()) || (sDefaultExecutor != null && executorService == getDefaultExecutor()) || ((sBackgroundExecutor != null && executorService == getBackgroundExecutor()) || ((sScheduledExecutor != null && executorService == getScheduledExecutor()) || (sSerialExecutor != null && executorService == getSerialExecutor())));
    }

    public static void setConfig(ThreadPoolInitConfig threadPoolInitConfig) {
        // Stored without a null check; a null config would make later getConfig and
        // hitMonitorWhiteList callers fail.
        sConfig = threadPoolInitConfig;
    }

    public static void setThreadPoolMonitor(IThreadPoolMonitor monitor) {
        // Null is ignored, so sThreadPoolMonitor always holds a monitor and statistics can call it
        // directly.
        if (monitor != null) {
            sThreadPoolMonitor = monitor;
        }
    }

    public static void statistics() {
        // Gathers statistics from the provider only when the monitor asks for pool info.
        if (sThreadPoolMonitor.needMonitorThreadPoolInfo()) {
            sThreadPoolMonitor.monitorThreadPoolInfo(ThreadPoolProvider.getInstance().statistics());
        }
    }
}
