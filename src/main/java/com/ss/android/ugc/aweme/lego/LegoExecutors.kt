package com.ss.android.ugc.aweme.lego

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Max equals core, so the unbounded queue holds extra tasks instead of adding threads.
 */
object LegoExecutors {

    // 4 threads; idle core threads time out after 30 seconds
    var executor: ExecutorService = ThreadPoolExecutor(
        4,
        4,
        30L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
    ).apply {
        (this as ThreadPoolExecutor).allowCoreThreadTimeOut(true)
    }

    private val handlerThread: HandlerThread = HandlerThread("LegoHandler")

    /**
     * Must stay above handler: initializers run in order, and an unstarted HandlerThread gives a
     * null looper.
     */
    init {
        handlerThread.start()
    }

    // the handler thread runs at the highest thread priority
    var handler: Handler = Handler(handlerThread.looper).apply {
        Process.setThreadPriority(handlerThread.threadId, -20)
    }
}
