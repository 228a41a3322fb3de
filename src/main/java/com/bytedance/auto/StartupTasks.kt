/*
 * Registers startup tasks by class and runs them as coroutines in the order their dependencies
 * require. A CommonInitTask is registered on construction and addBusinessTask adds more. startUp
 * then calls launchJob for every registered class; launchJob starts a task's dependencies before
 * the task and rejects cycles.
 */
package com.bytedance.auto

import android.app.Application
import android.os.Looper
import androidx.collection.ArraySet
import androidx.collection.ArrayMap
import com.bytedance.auto.lite.init.AccountInitTask
import com.bytedance.auto.lite.init.AwemeSdkInitTask
import com.bytedance.auto.lite.init.CommonInitTask
import com.bytedance.auto.lite.init.DeviceActivateTask
import com.bytedance.auto.lite.init.TtnetInitTask
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.applog.AppLogInitTask
import com.bytedance.cube.launch.location.LocationInitTask
import com.bytedance.cube.launch.monitor.AppMonitorInitTask
import com.bytedance.cube.launch.npth.NpthInitTask
import com.bytedance.cube.launch.secure.SecureSdkInitTask
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 用于管理启动Task的启动逻辑.
 * */
class StartupTasks(private val application: Application) {

    // 保存注册的所有Task，每个Task自己维护和其他Task的依赖关系。非线程安全
    private val taskMap = ArrayMap<KClass<out InitTask>, InitTask>(EXPECT_MAP_SIZE)

    // 同上，保存所有Task对应启动的Job
    private val jobMap = ArrayMap<KClass<out InitTask>, Job>(EXPECT_MAP_SIZE)

    // 在检查有向图的拓扑结构时，做标记使用
    private val accessTaskSet = ArraySet<KClass<out InitTask>>(EXPECT_MAP_SIZE)

    companion object {
        // Initial capacity for all three collections.
        private const val EXPECT_MAP_SIZE = 16
    }

    init {
        addCommonTask()
    }

    private fun addCommonTask() {
        val commonInitTask = CommonInitTask(application, Dispatchers.IO)
        taskMap.put(commonInitTask::class, commonInitTask)
    }

    /**
     * 先递归启动依赖的Task，再启动当前Task，并检测循环依赖
     * */
    private fun launchJob(scope: CoroutineScope, taskClass: KClass<out InitTask>) {
        // Each class gets at most one job, even when several tasks depend on it.
        if (jobMap.containsKey(taskClass)) return
        // A marked class with no job yet is still on the current recursion path. For example, if A
        // depends on B and B on A, A is marked, then B, then A is reached again and this throws.
        if (accessTaskSet.contains(taskClass)) throw IllegalStateException("There has a Circular dependence in Graph!")
        val task = taskMap.get(taskClass) ?: return
        accessTaskSet.add(taskClass)
        // 启动依赖的task
        task.dependencies.forEach {
            if (!jobMap.containsKey(it)) {
                launchJob(scope, it)
            }
        }
        // Dependencies were launched just above, so their jobs are already in jobMap here. For
        // SecureSdkInitTask the launch order is TtnetInitTask, AppLogInitTask, then
        // SecureSdkInitTask.
        jobMap.put(taskClass, scope.launch(task.coroutineContext) {
            // 同步等待依赖的Task执行完成
            withContext(scope.coroutineContext) {
                task.dependencies.forEach {
                    jobMap.get(it)!!.join()
                }
            }
            task.run()
        })
    }

    /**
     * A later task of the same runtime class replaces an earlier one.
     */
    private inline fun prepare(task: InitTask, apply: (InitTask.() -> Unit)) {
        task.apply()
        taskMap.put(task::class, task)
    }

    /**
     * Registration order here does not matter, because dependencies are resolved only in startUp.
     */
    fun addBusinessTask() {
        prepare(AccountInitTask(application, Dispatchers.IO)) {
            depsOn{ TtnetInitTask::class }
        }
        prepare(AppLogInitTask(application, Dispatchers.IO)) {
            depsOn{ TtnetInitTask::class }
        }
        prepare(SecureSdkInitTask(application, Dispatchers.IO)) {
            depsOn{ AppLogInitTask::class }
        }
        prepare(TtnetInitTask(application, Dispatchers.IO)) {
        }
        prepare(AppMonitorInitTask(application, Dispatchers.IO)) {
            depsOn{ AppLogInitTask::class }
        }
        prepare(NpthInitTask(application, Dispatchers.IO)) {
            depsOn{ AppLogInitTask::class }
        }
        prepare(DeviceActivateTask(application, Dispatchers.IO)) {
        }
        prepare(LocationInitTask(application, EmptyCoroutineContext)) {
        }
        prepare(AwemeSdkInitTask(application, EmptyCoroutineContext)) {
            depsOn{ TtnetInitTask::class }
        }
    }

    // 清理所有注册的Task
    fun clearTask() {
        // Jobs and marks are kept, so a later startUp returns early for any class that already has
        // a job.
        taskMap.clear()
    }

    fun startUp() {
        // runBlocking waits for all launched child jobs, so the calling thread blocks until every
        // task finishes.
        runBlocking {

            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw RuntimeException("startUp function MUST run on main thread!")
            }
            taskMap.forEach { (taskClazz, _) ->
                launchJob(this, taskClazz)
            }
        }
    }
}
