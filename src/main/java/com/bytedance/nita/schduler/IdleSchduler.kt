/*
 * Drives the inherited queue from two triggers: an idle handler on the main looper and a message
 * with what 1 sent 5000 ms later. Each trigger runs at most one queued job, and handleInflate
 * sends the same 5000 ms message again while entries remain.
 */
package com.bytedance.nita.schduler

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import com.bytedance.nita.api.INitaView
import com.bytedance.nita.utils.ReflectUtils

/**
 * description ：Schdule inflate when main thread is idle, or about 5 sec after a commit
 */
class IdleSchduler : AbsSchduler() {

    init {
        initIdle()
    }

    private fun initIdle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().queue.addIdleHandler {
                handleInflateIdle()
                // Returning true keeps the idle handler registered, so it runs on every idle.
                true
            }
        } else {
            // Below M the handler's mQueue field is read by reflection; if that yields null,
            // registration is posted to the main thread and uses Looper.myQueue there.
            val mQueue = ReflectUtils.reflectHideObject(handler, "mQueue") as MessageQueue?
            if (null != mQueue) {
                mQueue.addIdleHandler {
                    handleInflateIdle()
                    true
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    Looper.myQueue().addIdleHandler {
                        handleInflateIdle()
                        true
                    }
                }
            }
        }
    }

    private fun handleInflateIdle() {
        handleInflate(1, 5000)
    }

    override fun commitInflate(view: INitaView, context: Context, count: Int) {
        super.commitInflate(view, context, count)
        // The delayed message is only sent when none is pending, so repeated commits do not keep
        // resetting its 5 s delay through sendMsg.
        if (cachedTask.size != 0 && !handler.hasMessages(1)) {
            sendMsg(1, 5000)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        handleInflateIdle()
        return true
    }
}
