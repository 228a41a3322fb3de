/*
 * Starts one StubServer for the whole class and points the SDK at it through the byteauto.server
 * system property. The test then loads a first comment page for an item and polls until a listener
 * call arrives. Calls are recorded under a lock, because the callback and the polling loop may run
 * on different threads. The test expects exactly one failure, the task no longer loading, and no
 * data kept.
 */
package com.ss.android.ugc.aweme.comment.list

import android.os.Looper
import com.ss.android.ugc.aweme.common.ItemListener
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A comment page the server refuses reaches the listeners as a failure and frees the task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentListTaskTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 asks for any free port, which is why the address is read back from url()
            // rather than fixed.
            server = StubServer(0)
            server.start()
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // The property is cleared before the server stops, so later test classes do not
            // inherit this server's address.
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    @Test
    fun refusedFirstPageIsReportedAsFailure() {
        val task = CommentListTask()
        val calls = mutableListOf<String>()
        task.addNotifyListener(object : ItemListener {
            override fun onSuccess() { synchronized(calls) { calls += "success" } }
            override fun onFailed(e: Exception) { synchronized(calls) { calls += "failed" } }
        })

        // load returns true once the request is started; its outcome only arrives later.
        assertTrue(task.load(1, "7001"))
        // The loop idles the main looper so that posted results are delivered. It gives up after
        // 10 seconds, so a lost callback fails the assertion below instead of hanging the run.
        val deadline = System.currentTimeMillis() + 10_000
        while (synchronized(calls) { calls.isEmpty() } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("failed"), synchronized(calls) { calls.toList() })
        assertFalse("a failed page does not block the next load", task.isLoading)
        assertTrue(task.isDataEmpty)
    }
}
