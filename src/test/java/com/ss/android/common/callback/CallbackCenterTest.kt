package com.ss.android.common.callback

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Callbacks of a type hear its dispatches with the dispatched values; a callback that calls
 * abortDispatch stops the rest of that dispatch only; other types hear nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackCenterTest {
    @Test
    fun anAbortStopsTheRestOfOneDispatchOnly() {
        val type = CallbackCenter.TYPE(7)
        val heard = mutableListOf<String>()
        val first = SSCallback { params -> heard += "first ${params.toList()}"; CallbackCenter.abortDispatch(); null }
        val second = SSCallback { params -> heard += "second ${params.toList()}"; CallbackCenter.abortDispatch(); null }
        val otherType = SSCallback { heard += "other"; null }
        CallbackCenter.addCallback(type, first)
        CallbackCenter.addCallback(type, second)
        CallbackCenter.addCallback(CallbackCenter.TYPE(8), otherType)

        CallbackCenter.notifyCallback(type, "a", 1)
        CallbackCenter.notifyCallback(type, "b", 2)

        assertEquals(2, heard.size)
        assertEquals(listOf(true, true), heard.mapIndexed { i, s -> s.endsWith(if (i == 0) "[a, 1]" else "[b, 2]") })
    }
}
