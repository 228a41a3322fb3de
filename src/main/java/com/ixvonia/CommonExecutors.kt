/*
 * Owns two thread pools and a main-thread Handler shared across the app. submit wraps a Kotlin
 * lambda as a Callable and queues it on the common pool, which runAsync builds on. Work that
 * arrives when a pool's bounded queue is full and it is already at its maximum thread count goes
 * to the rejection policy chosen when this object is first loaded.
 */
package com.ixvonia

import android.os.Handler
import android.os.Looper

import com.ss.android.ugc.aweme.utils.AppExpireUtils

import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 线程池管理类
 */
object CommonExecutors {

    /**
     * 任务队列的最大容量
     */
    private const val MAX_QUEUE_SIZE = 128
    /**
     * Idle threads above the core count exit after 30 seconds.
     */
    private const val SECOND_KEEP_ALIVE: Long = 30
    /**
     * With 8 processors the core size is 9, so the common pool grows to 18 threads only once its
     * 128-slot queue is full, while the IO pool stays at 9.
     */
    private val corePoolSize = Runtime.getRuntime().availableProcessors() + 1
    /**
     * In test mode an overflowing task throws RejectedExecutionException; otherwise it runs on a
     * fresh cached pool.
     */
    private val rejectedHandler = if (AppExpireUtils.isInTestMode()) ThreadPoolExecutor.AbortPolicy() else CachedThreadRejectionHandler

    /**
     * 公共线程池
     */
    @JvmField
    val commonThreadPool: ExecutorService = ThreadPoolExecutor(
        corePoolSize,
        2 * corePoolSize,
        SECOND_KEEP_ALIVE,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(MAX_QUEUE_SIZE),
        CommonThreadFactory,
        rejectedHandler
    )


    /**
     * IO 任务线程池
     */
    @JvmField
    val ioThreadPool: ExecutorService = ThreadPoolExecutor(
        corePoolSize,
        corePoolSize,
        SECOND_KEEP_ALIVE,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(MAX_QUEUE_SIZE),
        IoThreadFactory,
        rejectedHandler
    )


    /**
     * 任务被拒绝时，交给新建的缓存线程池执行
     */
    private object CachedThreadRejectionHandler : RejectedExecutionHandler {
        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
            // Each rejection builds its own cached pool to run the task.
            Executors.newCachedThreadPool().execute(r)
        }
    }

    /**
     * 公共线程池的线程工厂
     */
    private object CommonThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "aweme_common_thread")
        }
    }


    /**
     * IO 线程池的线程工厂
     */
    private object IoThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "aweme_io_thread")
        }
    }

    // APK 主线程 Handler。
    @JvmField
    @PublishedApi
    internal val mainHandler = Handler(Looper.getMainLooper())

    // APK 主线程线程。
    @JvmField
    @PublishedApi
    internal val mainThread: Thread = Looper.getMainLooper().thread

    @JvmStatic
    fun <T> submit(task: () -> T): Future<T> {
        return commonThreadPool.submit(CallableAdapter<T>(task))
    }

}
