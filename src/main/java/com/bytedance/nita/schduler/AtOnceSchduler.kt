/*
 * Starts each committed job about 5 ms after commit, skipping the tag queue and the main-thread
 * handler.
 */
package com.bytedance.nita.schduler

import android.content.Context
import android.os.Message
import com.bytedance.nita.api.INitaView
import com.bytedance.nita.utils.NitaExecutor

/**
 * description ：Schdule inflate at once when get NitaView
 */
class AtOnceSchduler : AbsSchduler() {

    /**
     * This scheduler never sends messages; returning true just marks any as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    fun handleInflate() {

    }

    override fun cancelInflate(viewTag: String) {
        // Jobs here are never stored, so there is nothing to remove.
        throw RuntimeException("the at once task can not be canceled")
    }

    override fun commitInflate(view: INitaView, context: Context, count: Int) {
        // The posted job dispatches the inflation a second time, to the executor or the inflate
        // handler, according to the thread mode.
        NitaExecutor.inflateHandler().postDelayed({
            getInflateFunc(view, count, context)()
        }, 5)
    }
}
