/*
 * Runs boot tasks through the scheduler's dispatcher and checks how each stage is handled. MAIN
 * tasks run at once on the calling thread and BACKGROUND tasks on another thread. SPARSE tasks run
 * only after the main looper has advanced. A task whose flavour differs from the device flavour
 * does not run, and one task object runs only once however often it is submitted. setUp resets the
 * scheduler's shared static state (context, device flavour, main handler, pool context) before
 * each test.
 */
package com.ss.android.ugc.aweme.lego

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The SDK boot scheduler: stages, the device-flavour filter and run-once tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegoSchedulerTest {
    /**
     * Records how often and on which thread it ran; the latch lets a test wait for a run that
     * happens on another thread.
     */
    private class CountingTask(
        private val stage: TaskStage,
        private val flavor: Flavor? = null,
        val latch: CountDownLatch = CountDownLatch(1)
    ) : LegoTask() {
        val runs = AtomicInteger()
        var thread: Thread? = null
        override fun run(context: Context?) {
            thread = Thread.currentThread()
            runs.incrementAndGet()
            latch.countDown()
        }
        override fun getStage() = stage
        override fun getFlavor() = flavor
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        LegoScheduler.appContext = app
        LegoScheduler.deviceFlavor = Flavor("superapp")
        LegoScheduler.mainHandler = LegoScheduler.MainHandler()
        LegoScheduler.taskPool.context = app
    }

    @Test
    fun mainRunsAtOnceBackgroundOnExecutorAndOtherFlavoursAreDropped() {
        val main = CountingTask(TaskStage.MAIN)
        val background = CountingTask(TaskStage.BACKGROUND)
        // Its flavour is the inverse of the device flavour set in setUp, so the filter drops it
        // and its count stays 0.
        val otherDevice = CountingTask(TaskStage.MAIN, Flavor("superapp").invert())
        LegoScheduler.TaskDispatcher().addTask(main).addTask(background).addTask(otherDevice).dispatchTasks()

        assertEquals(1, main.runs.get())
        assertEquals(Thread.currentThread(), main.thread)
        // Waits up to 5 seconds, because the background run happens on the executor after
        // dispatchTasks has returned.
        assertTrue(background.latch.await(5, TimeUnit.SECONDS))
        assertTrue(background.thread != Thread.currentThread())
        assertEquals(0, otherDevice.runs.get())
    }

    @Test
    fun aTaskInstanceRunsOnceEvenWhenSubmittedAgain() {
        val task = CountingTask(TaskStage.MAIN)
        LegoScheduler.TaskDispatcher().addTask(task).dispatchTasks()
        // The same instance goes through submitTask and then through a second dispatcher, yet its
        // count stays at 1.
        LegoScheduler.submitTask(task)
        LegoScheduler.TaskDispatcher().addTask(task).dispatchTasks()
        assertEquals(1, task.runs.get())
    }

    @Test
    fun sparseTasksAreHandedOutOneByOneFromTheMainLooper() {
        val first = CountingTask(TaskStage.SPARSE)
        val second = CountingTask(TaskStage.SPARSE)
        LegoScheduler.TaskDispatcher().addTask(first).addTask(second).dispatchTasks()
        // Nothing has run straight after dispatch, because sparse tasks are held until the main
        // looper runs.
        assertEquals(0, first.runs.get())
        // Advancing the shadow main looper by 200 ms releases the sparse tasks; the latches then
        // wait for both runs, which need not happen on this thread.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertTrue(first.latch.await(5, TimeUnit.SECONDS))
        assertTrue(second.latch.await(5, TimeUnit.SECONDS))
    }
}
