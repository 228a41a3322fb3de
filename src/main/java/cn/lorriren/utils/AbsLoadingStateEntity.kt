/*
 * Base class for data loaded asynchronously. The subclass's init() runs once, in a coroutine that
 * starts only when the init job is first read, either through ensureInitJob or waitInitDone.
 * Errors thrown by init are logged and swallowed, so waiting still finishes if init fails.
 * markFullLoaded separately records, once, that loading is complete.
 */
package cn.lorriren.utils

import cn.lorriren.utils.coroutine.CoroutineUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking

/**
 * 异步的加载态数据
 */
abstract class AbsLoadingStateEntity {

    /**
     * Volatile so that once one thread has joined the job, other threads skip runBlocking
     * entirely.
     */
    @Volatile
    private var initDone: Boolean = false

    @Volatile
    private var fullLoaded: Boolean = false

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads launch only one job.
     */
    private val initJobLazy: Lazy<Job>

    private val initJob: Job
        get() {
            return initJobLazy.value
        }

    private fun launchInitJob(): Job {
        return CoroutineUtils.launch {
            // 这里会发生：直接有job了，后面只是在join而已
            try {
                AppLog.verbose("AbsLoadingEntity", "init()..." + this@AbsLoadingStateEntity.javaClass)
                init()
                AppLog.verbose("AbsLoadingEntity", "init() returned " + this@AbsLoadingStateEntity.javaClass)
            } catch (e: Throwable) {
                AppLog.error("AbsLoadingEntity", "onErr:" + e)
            }
        }
    }

    /**
     * Conflated, so trySend never suspends and at most one pending signal is kept.
     */
    private val fullLoadedSignal = Channel<Unit>(Channel.CONFLATED)

    abstract fun init()

    init {
        initJobLazy = lazy {
            launchInitJob()
        }
    }

    /**
     * The check and the set are not atomic, so racing calls can both send; conflation collapses
     * those sends into one.
     */
    fun markFullLoaded() {
        if (fullLoaded) return
        AppLog.verbose("AbsLoadingEntity", "markFullLoaded() returned " + this.javaClass)
        fullLoaded = true
        fullLoadedSignal.trySend(Unit)
    }

    fun ensureInitJob() {
        initJob // Create job
    }

    /**
     * Blocks the calling thread until init has run. Two threads racing here may both join, which
     * is harmless.
     */
    fun waitInitDone() {
        if (initDone) return
        runBlocking {
            initJob.join()
            initDone = true
        }
    }
}
