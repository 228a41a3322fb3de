/*
 * Runs lazy-init tasks on the main thread or a background dispatcher, after their named
 * dependencies have been started and joined. blocking looks up each dependency name through
 * LazyInitTaskManager.findTask, recurses into it, joins the jobs that come back and then calls
 * execute. submit wraps that whole walk in a coroutine so the caller does not block.
 */
package com.bytedance.cube.launch.lazyinit

import android.os.Looper
import com.bytedance.auto.lite.base.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LazyInitTaskScheduler() {

    companion object {
        const val TAG = "LazyInitTaskScheduler"
    }

    fun execute(task: LazyInitTask): Job? {
        LogUtils.d(TAG, "execute start task  ${task.name}")
        var job: Job? = null
        // The task runs inline only when the caller is already on the main thread and the task
        // asks for the main thread. A main-thread task called from another thread, or any
        // background task, is launched in a new scope, and that job is returned.
        job = if (mainThread() && task.mainThread) {
            // Already on the main thread: run synchronously, no job to wait for
            initInternal(task)
            null
        } else {
            CoroutineScope(if (task.mainThread) Dispatchers.Main else Dispatchers.Default).launch {
                initInternal(task)
            }
        }
        LogUtils.d(TAG, "execute done task ${task.name}" + " "  + " with job " + job)

        return job
    }

    private fun initInternal(task: LazyInitTask) {
        LogUtils.d(TAG, "initInternal ### "  + " task ${task.name}" + " "   + " with done?  " + task.done() )
        val start = System.currentTimeMillis()
        task.initProcedure()
        val end = System.currentTimeMillis()
        LogUtils.d(
            TAG,
            "initInternal end synchronized measured time -------------"
                    + task.name
                    + "- >>> "
                    + (end - start)
        )
    }

    /**
     * Every job in the list has already been launched before this runs, so the total wait is that
     * of the slowest job rather than the sum of all of them.
     */
    suspend fun joins(list: List<Job>) {
        for (job in list) {
            job.join()
        }
    }

    private fun mainThread(): Boolean {
        val main = Looper.getMainLooper()
        return main.isCurrentThread
    }

    fun blocking(task: LazyInitTask): Job? {
        LogUtils.d(TAG, "blocking task : ${task.name}")
        // runBlocking does not wait for the job that execute returns, because that job has its own
        // scope, so callers must join it. Example: A depends on background task B. blocking(B)
        // launches B on Default, blocking(A) joins B's job, and then execute(A) runs.
        return runBlocking {
            var list = ArrayList<Job>()
            task.dependency.forEach { name ->
                val dependency = LazyInitTaskManager.findTask(name)
                LogUtils.d(TAG, "task ${task.name} has dependency ---- ${name} dep is mainthread : ${dependency.mainThread}")

                val job = blocking(dependency)
                if (null != job) {
                    list.add(job)
                }
            }
            LogUtils.d(TAG, "check joins job : ${list.size}")
            joins(list)
            execute(task)
        }
    }

    fun submit(task: LazyInitTask): Job {
        val dispatcher = if (task.mainThread) Dispatchers.Main else Dispatchers.Default
        LogUtils.d(TAG, "submit task ${task.name}")
        return CoroutineScope(dispatcher).launch {
            LogUtils.d(TAG, "start task prepared ${task.name}")

            val job = blocking(task)
            job?.join()
            LogUtils.d(TAG, "start task done ${task.name}")
        }
    }
}
