/*
 * Routes LegoTasks by TaskStage. TaskDispatcher keeps only tasks whose flavor matches
 * deviceFlavor, registers every stage's batch with taskPool, runs MAIN tasks inline and sends
 * BACKGROUND ones to the executor. SPARSE and BOOT_FINISH tasks are handed out one per MainHandler
 * message, and each message re-posts itself every 50 ms while tasks remain. BOOT_FINISH polling
 * only begins once startBootTasks has flipped startupState, after a 1000 ms delay, and
 * IdleTaskScheduler hands out one IDLE task per idle callback. PendingInflaters queues inflater
 * keys and posts their inflation to the LegoExecutors handler thread, and mainHandler must be
 * assigned before any dispatch or message.
 */
package com.ss.android.ugc.aweme.lego

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import com.ss.android.ugc.aweme.lego.TaskStage.BACKGROUND
import com.ss.android.ugc.aweme.lego.TaskStage.BOOT_FINISH
import com.ss.android.ugc.aweme.lego.TaskStage.IDLE
import com.ss.android.ugc.aweme.lego.TaskStage.MAIN
import com.ss.android.ugc.aweme.lego.TaskStage.SPARSE
import com.ss.android.ugc.aweme.lego.registry.InflaterRegistry
import com.ss.android.ugc.aweme.lego.registry.ModuleRegistry
import java.util.EnumMap

object LegoScheduler {
    /**
     * Shared by every dispatcher, handler message and runnable here: stage batches are registered
     * in it, and tasks are polled and run through it.
     */
    @JvmField
    val taskPool = ModuleRegistry()
    /**
     * Keyed by ActivityInflater class; registerInflater fills it, and PendingInflaters prepares
     * and inflates entries from it.
     */
    @JvmField
    val inflaterRegistry = InflaterRegistry()
    /**
     * Holds one StartupState int; being private, it only moves, once, from UNSTARTED to STARTED,
     * inside startBootTasks.
     */
    private var startupState = StartupState.UNSTARTED

    /**
     * lateinit, so reading it before it is assigned throws.
     */
    lateinit var appContext: Context

    /**
     * addTask checks task flavors against this at add time, so a later change does not refilter
     * tasks that are already queued.
     */
    @JvmField
    var deviceFlavor = Flavor("")
    @JvmField
    var appFlavor = Flavor("")
    @JvmField
    var channelFlavor = Flavor("")
    @JvmField
    var flavorNames = FlavorNameList("",)

    /**
     * dispatchTasks, the handler cases, the idle runnable and startBootTasks all post through it,
     * so it must be set before any of them runs.
     */
    @JvmStatic
    lateinit var mainHandler: MainHandler

    /*
     * registers an inflater under its key class
     */
    fun registerInflater(keyClazz: Class<out ActivityInflater?>, inflater: ActivityInflater): LegoScheduler {
        inflaterRegistry.register(keyClazz, inflater)
        return this
    }

    /*
     * returns the inflater registered for the key class
     */
    @JvmStatic
    fun <T> getInflater(keyClazz: Class<out ActivityInflater?>): T? {
        return inflaterRegistry.getInflater(keyClazz)
    }

    /*
     * submits a task to the task pool
     */
    @JvmStatic
    fun submitTask(task: LegoTask) {
        taskPool.addTask(task)
    }

    /***
     * collects tasks by stage and dispatches them
     */
    class TaskDispatcher {

        /**
         * Holds one list per stage, created up front so the !! lookups in addTask and
         * dispatchTasks always find a list.
         */
        private val tasksByStage: EnumMap<TaskStage, MutableList<LegoTask>> =
            run {
                val result = EnumMap<TaskStage, MutableList<LegoTask>>(TaskStage::class.java)
                for (stage in TaskStage.values()) {
                    result[stage] = ArrayList()
                }
                result
            }

        fun addTask(task: LegoTask): LegoScheduler.TaskDispatcher {
            // A task with no flavor is always kept; one with a flavor is silently dropped unless
            // it matches, e.g. Flavor("a").invert() is kept for every device flavor whose first
            // name is not "a".
            if (task.getFlavor() == null || task.getFlavor()!!.matches(deviceFlavor)) {
                tasksByStage[task.getStage()]!!.add(task)
            }
            // Returns this so that several addTask calls can be chained before dispatchTasks.
            return this
        }

        fun dispatchTasks() {
            if (tasksByStage.isEmpty()) return

            // Every stage's batch is handed to the pool before any task of the batch runs or is
            // queued.
            for (taskStage in TaskStage.values()) {
                taskPool.registerTasks(taskStage, tasksByStage[taskStage]!!)
            }
            // MAIN tasks run synchronously on the calling thread, before any other stage is handed
            // off.
            for (task in taskPool.readyTasks(MAIN, tasksByStage[MAIN]!!)) {
                taskPool.runTask(task)
            }

            for (task in taskPool.readyTasks(BACKGROUND, tasksByStage[BACKGROUND]!!)) {
                // BACKGROUND tasks share the 4-thread executor, so their completion order is not
                // fixed.
                LegoExecutors.executor.execute(BackgroundTaskRunnable(task))
            }

            // Before startBootTasks, BOOT_FINISH tasks stay in the pool for the later 1201 polls;
            // after it, this batch's ready ones go straight to the executor.
            if (startupState != StartupState.UNSTARTED) {
                for (task in taskPool.readyTasks(BOOT_FINISH, tasksByStage[BOOT_FINISH]!!)) {
                    LegoExecutors.executor.execute(BootFinishTaskRunnable(task))
                }
            }

            // The hasMessages check keeps a running 1202 chain intact; otherwise sendDelayed would
            // remove and repost it, cutting its 50 ms spacing to 0.
            if (taskPool.hasTasks(SPARSE) && !mainHandler.hasMessages(1202)) {
                mainHandler.sendDelayed(1202, 0, null)
            }
            if (taskPool.hasTasks(IDLE)) {
                mainHandler.sendDelayed(1200, 0, null)
            }

            // Fresh lists replace the ones passed to taskPool, so later addTask calls build a new
            // batch without touching them.
            for (stage in TaskStage.values()) {
                tasksByStage[stage] = ArrayList()
            }
        }

        private class BackgroundTaskRunnable(private val task: LegoTask) : Runnable {
            override fun run() {
                taskPool.runTask(task)
            }
        }

        private class BootFinishTaskRunnable(private val task: LegoTask) : Runnable {
            override fun run() {
                taskPool.runTask(task)
            }
        }
    }

    /***
     * queues inflater keys and inflates them on the lego handler thread
     */
    class PendingInflaters {
        private val pendingInflaters: ArrayList<Class<out ActivityInflater>> = arrayListOf()

        fun flushInflaters() {
            if (pendingInflaters.isEmpty()) return

            for (inflaterKey in pendingInflaters) {
                // Each key is posted separately to the single LegoHandler thread, so inflations
                // run one after another in enqueue order.
                LegoExecutors.handler.post(InflaterRegisterRunnable(inflaterKey))
            }

            // Cleared after posting, so a second flush with no new enqueues posts nothing.
            pendingInflaters.clear()
        }

        fun enqueueInflater(inflaterKey: Class<out ActivityInflater>): LegoScheduler.PendingInflaters {
            // prepare runs on every enqueue, even for a key that is already inflated; a key
            // enqueued twice before a flush is queued twice.
            inflaterRegistry.prepare(inflaterKey)
            if (inflaterRegistry.isInflated(inflaterKey)) {
                return this
            }
            pendingInflaters.add(inflaterKey)
            return this
        }

        private class InflaterRegisterRunnable(private val inflaterKey: Class<out ActivityInflater?>) : Runnable {
            override fun run() {
                inflaterRegistry.inflate(inflaterKey)
            }
        }
    }

    /***
     * main looper handler; 1205 starts the boot-finish stage,
     * 1201 and 1202 hand out the next boot-finish and sparse task
     */
    class MainHandler : Handler(Looper.getMainLooper()) {

        fun sendDelayed(what: Int, delayMillis: Long, o: Any?) {
            val message = obtainMessage()
            message.what = what
            message.obj = o
            // Removing pending messages with the same code first leaves at most one queued per
            // code, and the newest delay wins.
            removeMessages(what)
            sendMessageDelayed(message, delayMillis)
        }

        override fun handleMessage(message: Message) {
            // Codes other than these three are ignored here.
            when (message?.what) {
                1205 -> {
                    startBootTasks()
                }
                1202 -> {
                    // One SPARSE task goes out per message, e.g. three tasks are handed out about
                    // 0, 50 and 100 ms after the first 1202.
                    val task = taskPool.pollTask(SPARSE)
                    if (task != null) {
                        LegoExecutors.executor.execute(SparseTaskRunnable(task))
                    }
                    if (taskPool.hasTasks(SPARSE)) {
                        mainHandler.sendDelayed(1202, 50, null)
                    }
                }
                1201 -> {
                    // The first 1201 arrives 1000 ms after startBootTasks, so three tasks go out
                    // at about 1000, 1050 and 1100 ms.
                    val task = taskPool.pollTask(BOOT_FINISH)
                    if (task != null) {
                        LegoExecutors.executor.execute(BootTaskRunnable(task))
                    }
                    if (taskPool.hasTasks(BOOT_FINISH)) {
                        mainHandler.sendDelayed(1201, 50, null)
                    }
                }
            }
        }
    }

    object IdleTaskScheduler : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            // At most one IDLE task per idle callback; returning true keeps this IdleHandler
            // registered for later idle periods.
            val task = taskPool.pollTask(IDLE)
            if (task != null) {
                LegoExecutors.executor.execute(IdleTaskRunnable(task))
            }
            return true
        }
    }

    /**
     * Runs a SPARSE task on an executor thread through the shared pool.
     */
    private class SparseTaskRunnable(private val task: LegoTask) : Runnable {
        override fun run() {
            taskPool.runTask(task)
        }
    }

    /**
     * Runs a polled BOOT_FINISH task on an executor thread through the shared pool.
     */
    private class BootTaskRunnable(private val task: LegoTask) : Runnable {
        override fun run() {
            taskPool.runTask(task)
        }
    }

    /***
     * Runs an idle-stage task and posts the idle message again when done
     */
    private class IdleTaskRunnable(private val task: LegoTask) : Runnable {
        override fun run() {
            taskPool.runTask(task)
            mainHandler.sendDelayed(1200, 0, null)
        }
    }

    /**
     * Plain int constants, compared by value against startupState.
     */
    private object StartupState {
        const val UNSTARTED = 1
        const val STARTED = 2
    }

    @JvmStatic
    fun startBootTasks() {
        // Only the first call has any effect: it flips the state and schedules the first 1201 a
        // second later, while later calls, including further 1205 messages, do nothing.
        if (startupState == StartupState.UNSTARTED) {
            startupState = StartupState.STARTED
            mainHandler.sendDelayed(1201, 1000, null)
        }
    }
}
