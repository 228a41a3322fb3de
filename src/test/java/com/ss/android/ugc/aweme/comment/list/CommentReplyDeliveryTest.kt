/*
 * Drives HandlerCallback directly with bolts tasks that are already finished, one with a result
 * and one with an error. The callback is built on the model's handler with message code 0, so the
 * outcome is posted to the main looper. Idling that looper delivers it to the model, which stores
 * a result and tells listeners, or forwards the exception's message to onFailed.
 */
package com.ss.android.ugc.aweme.comment.list

import android.os.Looper
import bolts.Task
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.ItemListener
import com.ss.android.ugc.aweme.net.HandlerCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reply list's request chain ends in HandlerCallback: its outcome reaches the model's handler,
 * which keeps a result and tells listeners, or passes a failure on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentReplyDeliveryTest {

    class Model : BaseModel<String>() {
        /**
         * handler belongs to BaseModel; the callback carries it so that the task's continuation
         * can post its outcome there.
         */
        fun callback() = HandlerCallback<String>(handler, 0)
    }

    class Listener : ItemListener {
        val calls = mutableListOf<String>()
        override fun onSuccess() { calls += "success" }
        override fun onFailed(e: Exception) { calls += "failed:" + e.message }
    }

    @Test
    fun resultIsKeptAndListenersAreTold() {
        val model = Model()
        val listener = Listener()
        model.addNotifyListener(listener)

        Task.forResult("page").continueWith(model.callback())
        // Nothing reaches the model until the main looper runs the posted message.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("page", model.result)
        assertEquals(listOf("success"), listener.calls)
    }

    @Test
    fun failureReachesListeners() {
        val model = Model()
        val listener = Listener()
        model.addNotifyListener(listener)
        val failure = IllegalStateException("no replies")

        Task.forError<String>(failure).continueWith(model.callback())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed:no replies"), listener.calls)
        // A failure leaves result unset instead of keeping a partial value.
        assertSame(null, model.result)
    }
}
