/*
 * Builds a new thread pool for each requested ThreadPoolType. create dispatches on options.type:
 * IO, DEFAULT and BACKGROUND pools get fixed sizes derived from the CPU count, while SCHEDULED,
 * SERIAL and FIXED take thread count, keep-alive, queue, factory and handler from the options and
 * fall back to defaults for unset values. IO, DEFAULT and BACKGROUND pools send rejected tasks to
 * one of two static fallback pools shared by every pool this class builds, and report those
 * rejections to TaskMonitor at a limited rate. Threads come from threadFactory, which numbers them
 * from one shared counter and sets their priority from inside the new thread.
 */
package com.ss.android.ugc.aweme.thread;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class NewInstanceFactory implements ThreadPoolProvider.Factory {
  private static final String TAG = "ThreadPool-NewInstanceFactory";

  /**
   * Read once at class load, so later changes in available processors do not resize pools.
   */
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  private static final String THREAD_POOL_FIXED = "tp-fixed";
  private static final String THREAD_POOL_SERIAL = "tp-serial";
  private static final String THREAD_POOL_SCHEDULED = "tp-scheduled";

  private static final String THREAD_POOL_IO = "tp-io";
  private static final String THREAD_POOL_IO_REJECT = "tp-reject";
  private static final String THREAD_POOL_DEFAULT = "tp-default";
  private static final String THREAD_POOL_DEFAULT_REJECT = "tp-default-reject";
  private static final String THREAD_POOL_BACKGROUND = "tp-background";

  private static final int KEEP_ALIVE_SECONDS = 30;
  private static final int IO_MAXIMUM_POOL_SIZE = 128;
  private static final int DEFAULT_TASK_QUEUE_SIZE = 128;
  private static final int BACKGROUND_TASK_QUEUE_SIZE = 128;
  private static final int MAXIMUM_BACKGROUND_POOL_SIZE = 3;
  private static final int BACKGROUND_KEEP_ALIVE_SECONDS = 15;
  private static final int FIXED_KEEP_ALIVE_SECONDS = 30;
  private static final int SCHEDULE_KEEP_ALIVE_SECONDS = 15;

  /**
   * Shared by every factory this class returns, so each new thread takes the next number whatever
   * its prefix, e.g. tp-io-1, then tp-default-2.
   */
  private static AtomicInteger sThreadCount = new AtomicInteger(0);

  /**
   * Created once in the static block and shared by all pools built here; their queues are
   * unbounded, so overflow waits there instead of being rejected again.
   */
  private static ExecutorService sIORejectExecutor;
  private static ExecutorService sDefaultRejectExecutor;

  /**
   * With 8 CPUs: core = max(2, min(7, 4)) = 4 and maximum = 4 * 2 + 1 = 9; with 2 CPUs: core =
   * max(2, min(1, 4)) = 2 and maximum = 5.
   */
  private static final int DEFAULT_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
  private static final int DEFAULT_MAXIMUM_POOL_SIZE = DEFAULT_CORE_POOL_SIZE * 2 + 1;

  /**
   * With 8 CPUs the IO fallback gets max(2, min(7, 6)) * 2 = 12 threads and the default fallback 8
   * + 1 = 9; with 2 CPUs they get 4 and 3.
   */
  private static final int REJECT_IO_CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 6)) * 2;
  private static final int REJECT_DEFAULT_CORE_POOL_SIZE = CPU_COUNT + 1;

  static {
    // Static initializers run in textual order, so this block must stay below the pool-size
    // constants; placed above them, those sizes would still read as 0.
    sIORejectExecutor = createRejectHandlerExecutor(REJECT_IO_CORE_POOL_SIZE, ThreadPoolType.IO,
        THREAD_POOL_IO_REJECT);
    sDefaultRejectExecutor = createRejectHandlerExecutor(REJECT_DEFAULT_CORE_POOL_SIZE,
        ThreadPoolType.DEFAULT, THREAD_POOL_DEFAULT_REJECT);
  }

  private static final long FREQ_CONTROL = TimeUnit.SECONDS.toMillis(3);
  /**
   * Milliseconds from SystemClock.elapsedRealtime, written by whichever pool thread hits a
   * rejection, with no locking.
   */
  private static long sLastIORejectTime;
  private static long sLastDefaultRejectTime;

  // Rejected tasks run on a fallback pool; a rejection is only reported if the previous one
  // was at least FREQ_CONTROL ago.
  private static RejectedExecutionHandler sIORejectHandler = new RejectedExecutionHandler() {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
      Log.d(TAG, String.format("sIORejectHandler: runnable=%s, executor=%s", runnable, executor));

      // The task is handed to the fallback pool before any reporting, so it still runs. Because
      // the timestamp is updated on every rejection, rejections at 0 s, 2 s and 4 s report only
      // the first: each gap is 2 s, under FREQ_CONTROL.
      sIORejectExecutor.execute(runnable);

      long now = SystemClock.elapsedRealtime();
      if (now - sLastIORejectTime >= FREQ_CONTROL) {
        sLastIORejectTime = now;
        TaskMonitor.getInstance().monitorTaskRejected(runnable, executor);
      } else {
        sLastIORejectTime = now;
      }
    }
  };

  private static RejectedExecutionHandler sDefaultRejectHandler =
      new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
          Log.d(TAG, String.format("sDefaultRejectHandler: runnable=%s, executor=%s", runnable,
              executor));

          sDefaultRejectExecutor.execute(runnable);

          long now = SystemClock.elapsedRealtime();
          // Reports when the gap since the last rejection is at least FREQ_CONTROL or when the
          // config is in debug mode, where every rejection is reported.
          if (now - sLastDefaultRejectTime < FREQ_CONTROL
              && !ThreadPoolHelper.getConfig().isDebugMode()) {
            sLastDefaultRejectTime = now;
          } else {
            sLastDefaultRejectTime = now;
            TaskMonitor.getInstance().monitorTaskRejected(runnable, executor);
          }
        }
      };

  /**
   * Daemon threads at background priority, core 0, maximum 3, queue 128. Under
   * ThreadPoolExecutor's queue-first policy, one thread drains the queue and the second and third
   * start only once 128 tasks are waiting. Overflow goes to the default fallback pool.
   */
  private ExecutorService createBackgroundExecutor() {
    return new BaseThreadPoolExecutor(ThreadPoolType.BACKGROUND, 0, MAXIMUM_BACKGROUND_POOL_SIZE,
        BACKGROUND_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue(
        BACKGROUND_TASK_QUEUE_SIZE), threadFactory(THREAD_POOL_BACKGROUND, true,
        Process.THREAD_PRIORITY_BACKGROUND), sDefaultRejectHandler);
  }

  /**
   * Under the queue-first policy, threads beyond the 4-thread core (on 8 CPUs) start only when 128
   * tasks are already queued.
   */
  private ExecutorService createDefaultExecutor() {
    ThreadPoolExecutor executor =
        new BaseThreadPoolExecutor(ThreadPoolType.DEFAULT, DEFAULT_CORE_POOL_SIZE,
            DEFAULT_MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new LinkedBlockingQueue(DEFAULT_TASK_QUEUE_SIZE), threadFactory(THREAD_POOL_DEFAULT,
            false, Process.THREAD_PRIORITY_DEFAULT), sDefaultRejectHandler);
    // Lets even core threads exit after 30 s idle, so an unused pool holds no threads.
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  private ExecutorService createFixedExecutor(ThreadPoolOptions options) {
    int nThread = options.nThread;
    // A negative keepAliveTime means unset and selects 30 s. Exactly 0 passes this check, but
    // allowCoreThreadTimeOut then throws IllegalArgumentException.
    long keepAliveTime = options.keepAliveTime >= 0 ? options.keepAliveTime
        : FIXED_KEEP_ALIVE_SECONDS;
    BlockingQueue<Runnable> workQueue = options.workQueue != null ? options.workQueue
        : new LinkedBlockingQueue<>();
    ThreadFactory factory =
        options.factory != null ? options.factory : threadFactory(options.name != null ? options.name
            : THREAD_POOL_FIXED, false, Process.THREAD_PRIORITY_DEFAULT);
    RejectedExecutionHandler handler =
        options.handler != null ? options.handler : new ThreadPoolExecutor.AbortPolicy();
    ThreadPoolExecutor executor =
        new BaseThreadPoolExecutor(ThreadPoolType.FIXED, nThread, nThread, keepAliveTime,
            TimeUnit.SECONDS, workQueue, factory, handler);
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  /**
   * SynchronousQueue holds nothing, so each task goes straight to an idle thread or a new one.
   * Once 128 threads are busy, further tasks go to the IO fallback pool.
   */
  private ExecutorService createIOExecutor() {
    return new BaseThreadPoolExecutor(ThreadPoolType.IO, 0, IO_MAXIMUM_POOL_SIZE,
        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory(THREAD_POOL_IO,
        false, Process.THREAD_PRIORITY_DEFAULT), sIORejectHandler);
  }

  /**
   * Builds a fallback pool with core and maximum equal to poolSize and an unbounded queue; idle
   * threads exit after KEEP_ALIVE_SECONDS.
   */
  private static ExecutorService createRejectHandlerExecutor(int poolSize, ThreadPoolType type,
                                                             String name) {
    ThreadPoolExecutor executor =
        new BaseThreadPoolExecutor(type, poolSize, poolSize, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, new LinkedBlockingQueue(),
            threadFactory(name, false, Process.THREAD_PRIORITY_DEFAULT));
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  private ExecutorService createScheduledExecutor(ThreadPoolOptions options) {
    int nThread = options.nThread;
    ThreadFactory factory =
        options.factory != null ? options.factory : threadFactory(options.name != null ? options.name
            : THREAD_POOL_SCHEDULED, false, Process.THREAD_PRIORITY_DEFAULT);
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(nThread,
        factory);
    long keepAliveTime = options.keepAliveTime;
    // A negative keepAliveTime selects 15 s. It must be positive, because
    // allowCoreThreadTimeOut(true) below throws IllegalArgumentException when keep-alive is 0.
    executor.setKeepAliveTime(keepAliveTime >= 0 ? keepAliveTime : SCHEDULE_KEEP_ALIVE_SECONDS,
        TimeUnit.SECONDS);
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  /**
   * One thread with core and maximum 1, so tasks run one at a time in the order the work queue
   * yields them: FIFO with the default LinkedBlockingQueue.
   */
  private ExecutorService createSerialExecutor(ThreadPoolOptions options) {
    long keepAliveTime = options.keepAliveTime >= 0 ? options.keepAliveTime
        : FIXED_KEEP_ALIVE_SECONDS;
    BlockingQueue<Runnable> workQueue = options.workQueue != null ? options.workQueue
        : new LinkedBlockingQueue<>();
    ThreadFactory factory =
        options.factory != null ? options.factory : threadFactory(options.name != null ? options.name
            : THREAD_POOL_SERIAL, false, Process.THREAD_PRIORITY_DEFAULT);
    RejectedExecutionHandler handler =
        options.handler != null ? options.handler : new ThreadPoolExecutor.AbortPolicy();
    ThreadPoolExecutor executor =
        new BaseThreadPoolExecutor(ThreadPoolType.SERIAL, 1, 1, keepAliveTime,
            TimeUnit.SECONDS, workQueue, factory, handler);
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  /**
   * Catches Throwable so that a failed priority change only prints a stack trace and the task
   * still runs.
   */
  private static void setThreadPriority(int priority) {
    try {
      Process.setThreadPriority(priority);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private static ThreadFactory threadFactory(final String threadName, final boolean daemon,
                                             final int priority) {
    return new ThreadFactory() {
      @Override
      public Thread newThread(final Runnable r) {
        // Process.setThreadPriority affects the calling thread, so it is applied inside the
        // wrapper on the new thread rather than in newThread, which runs on the thread that
        // triggered creation.
        Thread thread = new Thread(new Runnable() {
          @Override
          public void run() {
            setThreadPriority(priority);
            r.run();
          }
        });
        thread.setName(threadName + "-" + sThreadCount.incrementAndGet());
        thread.setDaemon(daemon);

        return thread;
      }
    };
  }

  @Override
  public ExecutorService create(ThreadPoolOptions options) {
    Log.d(TAG, String.format("create: taskType=%s", options.type));

    // A null options.type makes this enum switch throw NullPointerException; any type without a
    // case falls back to a new IO pool.
    switch (options.type) {
      case IO:
        return createIOExecutor();
      case DEFAULT:
        return createDefaultExecutor();
      case BACKGROUND:
        return createBackgroundExecutor();
      case SCHEDULED:
        return createScheduledExecutor(options);
      case SERIAL:
        return createSerialExecutor(options);
      case FIXED:
        return createFixedExecutor(options);
      default:
        return createIOExecutor();
    }
  }
}
