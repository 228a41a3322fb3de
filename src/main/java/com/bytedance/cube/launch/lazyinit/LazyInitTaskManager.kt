/*
 * Keeps a name-unique, priority-sorted list of lazy init tasks and submits them to a scheduler as
 * startup milestones arrive. First-frame and player-render events each set one bit of a combined
 * flag, and every positive flag value is matched against each task's startupFlag mask. onPeriod
 * submits all tasks on user agreement, and onInitOrAction makes callers wait on a named task's
 * job.
 */
package com.bytedance.cube.launch.lazyinit

import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.util.LogUtils
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object LazyInitTaskManager {
    private const val TAG = "LazyInitTaskScheduler"

    private val tasks: MutableList<LazyInitTask> by lazy { Collections.synchronizedList(mutableListOf<LazyInitTask>()) }
    internal val scheduler by lazy { LazyInitTaskScheduler() }

    private const val STARTUP_FLAG_AFTER_DRAW  = 0x00000001
    private const val STARTUP_FLAG_AFTER_PLAY  = 0x00000002

    const val STARTUP_ALL_FLAG = 0x00000003

    private val activityDraw = SingleLiveEvent<Boolean>()
    private val playerDraw = MediatorLiveData<Boolean>()
    /**
     * Each source ORs in its bit on its first true value and then detaches, so each bit is set
     * once and stays set; e.g. draw then play gives 1, then 3.
     */
    private  val startupFlag = MediatorLiveData<Int>().apply {
        addSource(activityDraw) {
            if ((activityDraw.value) == true) {
                value = value!! or STARTUP_FLAG_AFTER_DRAW
                removeSource(activityDraw)
            }
        }

        addSource(playerDraw) {
            if ((playerDraw.value) == true) {
                value = value!! or STARTUP_FLAG_AFTER_PLAY
                removeSource(playerDraw)
            }
        }
    }

    init {
        // Must be set before any source fires, because the source callbacks read value with !!.
        startupFlag.value = 0

        startupFlag.observe(ProcessLifecycleOwner.get(), Observer { integer ->
            LogUtils.d(TAG, "startupFlag onObserve value -------------->>>>  " + integer +"  -- ignore "+ ignorePlayerDraw)
            integer?.let {
                // A task qualifies when its nonzero mask is fully covered by the current bits, and
                // with ignorePlayerDraw the player bit counts as set. E.g. mask 3 with bits 1: (3
                // and 1) or 2 = 3 equals 3 or 2 = 3, so it runs; without ignoring, 3 and 1 = 1
                // differs from 3, so it waits.
                if (integer > 0) {
                    // 任务至少有一个在绘制完成之后执行
                    tasks.forEach flag@ { task ->
                        if (ignorePlayerDraw) {
                            //只组合、判断 begin draw 的， 第二位默认位 1 ，无需初始化
                            if (task.startupFlag != LazyInitTask.INIT_STATE_NA &&
                                (task.startupFlag and it) or STARTUP_FLAG_AFTER_PLAY == task.startupFlag or STARTUP_FLAG_AFTER_PLAY) {
                                if (!task.done()) {
                                    scheduler.submit(task)
                                }
                            }

                        } else  {
                            // 这里使用至少一个，同时全部，采用 或 / and 处理
                            if (task.startupFlag != LazyInitTask.INIT_STATE_NA &&
                                (task.startupFlag and it) == task.startupFlag) {
                                //检查是否已经执行完成，完成就不执行
                                if (!task.done()) {
                                    scheduler.submit(task)
                                }
                            }
                        }

                    }
                }
            }
        })
    }

    private var ignorePlayerDraw = false
    private var hasPlayerDrawProcessed = false

    fun addTask(task : LazyInitTask) {
        if (!tasks.stream().anyMatch { preAdd -> preAdd.name == task.name}) {
            tasks.add(task)
        }
        tasks.sort()
    }

    fun findTask(name : String) : LazyInitTask {
        // Optional.get throws NoSuchElementException when no task has this name, so the task must
        // be added first.
        return tasks.stream()
            .filter { task -> task.name == name }
            .findAny()
            .get()
    }

    /**
     * 立即执行 task
     * 可以按照指定任务优先级执行
     */
    fun onPeriod(period: LazyInitPeriod) {
        LogUtils.d(TAG,"onPeriod $period")
        // Submits every task regardless of its startupFlag or done state; other periods do
        // nothing.
        tasks.stream().forEach{ task ->
            when(period) {
                LazyInitPeriod.USER_AGREED -> {
                    scheduler.submit(task)

                }
                else -> {
                }
            }
        }
    }

    fun isStartMainActivity() = !ignorePlayerDraw && !hasPlayerDrawProcessed

    fun onPlayerRenderOrError() {
        playerDraw.postValue(true)
        hasPlayerDrawProcessed = true
    }

    fun mainThread() = Looper.getMainLooper().isCurrentThread

    fun onInitOrAction(name : String, block : () -> Unit) {
        val main = mainThread()
        val task = findTask(name)
        LogUtils.d(TAG,"onInitOrAction : ${name} main : $main  done ?  : ${task.done()}")
        if (!task.done()) {
            // Blocks the calling thread until the job from scheduler.blocking completes; a null
            // job means no wait, and block runs afterwards either way.
            runBlocking {
                val job = scheduler.blocking(task)
                job?.join()
            }
        }
        block()
    }

    fun observerTask(name : String, blockName : String, block : () -> Unit) {
        val task = findTask(name)
        // A finished task runs the block at once; otherwise the block waits for the task's
        // observer notification, keyed by blockName.
        if (task.done()) {
            block()
        } else {
            task.addObserver(blockName, block)
        }
    }

    fun unObserverTask(name : String, blockName: String) {
        val task = findTask(name)
        if (!task.done()) {
            task.removeObserver(blockName)
        }
    }

    const val DELAY_TIME_TO_FINAL_NOTIFY = 3000L
    fun onFirstFrameDraw(needIgnorePlayer : Boolean) {
        // needIgnorePlayer false turns on ignorePlayerDraw, so tasks whose mask needs both bits
        // can run after the draw bit alone.
        if (!needIgnorePlayer) {
            ignorePlayerDraw = true
        }
        activityDraw.postValue(true)
        // 兜底
        CoroutineScope(Dispatchers.IO).launch {
            delay(DELAY_TIME_TO_FINAL_NOTIFY)
            if (isStartMainActivity()) {
                onPlayerRenderOrError()
            }

        }
    }

}
