/*
 * Checks the error path of the background runner and the guard of the UI-thread runner against a
 * target that has already been collected.
 */
package com.ixvonia

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsyncTest {

    @Test
    fun failingTaskReportsTheErrorThenCompletes() {
        // Synchronized because the callbacks may run off the test thread; the list also records
        // their order.
        val events = Collections.synchronizedList(mutableListOf<String>())
        // The task always throws, so onError must see its message and the holder's target, and
        // onComplete must come after it.
        val future = runAsync(
            "page",
            onError = { holder, error -> events.add("error ${error.message} ${holder.ref.get()}") },
            onComplete = { events.add("complete") }
        ) { throw IllegalStateException("boom") }

        // Waits at most five seconds, so both callbacks have run before the list is checked.
        future.get(5, TimeUnit.SECONDS)
        assertEquals(listOf("error boom page", "complete"), events)
    }

    @Test
    fun collectedTargetIsNotRun() {
        var ran = false
        // A WeakReference to null stands for a collected target. The call returns false without
        // running the block.
        assertFalse(runOnUiThread(WeakRefHolder(WeakReference<String>(null))) { ran = true })
        assertFalse(ran)
    }
}
