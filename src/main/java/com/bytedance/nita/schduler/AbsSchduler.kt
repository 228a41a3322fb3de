/*
 * Queues inflate jobs per view tag and runs them one at a time from a handler on the main looper.
 * commitInflate builds a job with getInflateFunc, stores it under the view tag and appends the tag
 * to inflateList. handleInflate takes the oldest tag, runs one of its jobs, and sends a delayed
 * message again while entries remain. cachedTask and inflateList are shared state, and every
 * change to them here happens while synchronized on cachedTask. A job does not inflate on the
 * calling thread: it passes the work to a worker executor or to the inflate handler.
 */
package com.bytedance.nita.schduler

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.nita.Nita
import com.bytedance.nita.api.INitaView
import com.bytedance.nita.api.NitaThreadMode
import com.bytedance.nita.memory.MemoryManager
import com.bytedance.nita.utils.NitaExecutor
import com.bytedance.nita.utils.NitaUtils
import java.util.concurrent.ConcurrentHashMap

abstract class AbsSchduler : NitaSchduler, Handler.Callback {
    /**
     * Pending jobs keyed by view tag; a tag committed several times holds several jobs, consumed
     * oldest first.
     */
    protected val cachedTask: ConcurrentHashMap<String, ArrayList<() -> Unit>> = ConcurrentHashMap()

    /**
     * Tags in commit order, one entry per commit; a plain ArrayList, so it is only touched inside
     * synchronized(cachedTask).
     */
    protected val inflateList = ArrayList<String>()
    /**
     * Messages go to this object's handleMessage on the main thread.
     */
    protected val handler = Handler(Looper.getMainLooper(), this)

    override fun cancelInflate(viewTag: String) {
        synchronized(cachedTask) {
            // Drops every queued job for the tag; tags still in inflateList then find no entry in
            // handleInflate and are skipped.
            cachedTask.remove(viewTag)?.clear()
        }
    }

    override fun commitInflate(view: INitaView, context: Context, count: Int) {
        synchronized(cachedTask) {
            if (cachedTask[view.viewTag()] == null) {
                cachedTask[view.viewTag()] = ArrayList()
            }
            // The job is only built here; inflation starts when a scheduler invokes it.
            cachedTask[view.viewTag()]!!.add(getInflateFunc(view, count, context))
            inflateList.add(view.viewTag())
        }
    }

    /**
     * Returns a closure that, when called, checks that the context is alive and moves the
     * inflation to another thread. The inflation makes count copies of every layout in
     * layoutResIds and caches each view in MemoryManager.
     */
    fun getInflateFunc(nitaView: INitaView, count: Int, context: Context): () -> Unit {
        val inflateMethod = inflateMethod@{
            for (item in 0 until count) {
                for (index in nitaView.layoutResIds().indices) {
                    val start = System.currentTimeMillis()
                    // Checked before every inflation, so a context that dies partway stops the
                    // remaining ones and also skips remainFiveTag.
                    if (!NitaUtils.checkContextAlive(context)) {
                        return@inflateMethod
                    }
                    try {
                        val parentView = nitaView.parent(context)
                        val inflateView = nitaView.viewFactory()
                            .inflate(context, parentView, nitaView.layoutResIds()[index])
                        MemoryManager.cacheView(inflateView, nitaView, nitaView.layoutResIds()[index])
                    } catch (e: Exception) {
                        Nita.nitaInflateMonitor?.inflateError(
                            nitaView,
                            nitaView.layoutResIds()[index],
                            e,
                            context
                        )
                    }
                    Nita.nitaInflateMonitor?.logInflateTime(
                        System.currentTimeMillis() - start,
                        nitaView,
                        nitaView.layoutResIds()[index],
                        context
                    )
                    // A clear task is added only on the first pass, e.g. count 3 with 2 layouts
                    // inflates 6 views but adds 2 clear tasks.
                    if (item == 0) {
                        MemoryManager.addClearTask(nitaView, context, nitaView.layoutResIds()[index])
                    }
                }
            }
            MemoryManager.remainFiveTag(nitaView.viewTag())
        }
        return runBlock@{
            if (NitaUtils.checkContextAlive(context)) {
                // MUTIPLE mode uses the worker executor except on SDK N through O_MR1, where it
                // falls back to the inflate handler like the other modes.
                if (nitaView.threadMode() == NitaThreadMode.MUTIPLE && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)) {
                    NitaExecutor.workExecutor().execute {
                        inflateMethod()
                        NitaExecutor.threadUtil(Thread.currentThread()).clearRunQueueActions(context)
                    }
                    return@runBlock
                }
                NitaExecutor.inflateHandler().post {
                    inflateMethod()
                    NitaExecutor.threadUtil(Thread.currentThread()).clearRunQueueActions(context)
                }
            }
        }
    }

    /**
     * Runs at most one job per call: it takes the first job of the oldest tag, or removes the
     * tag's entry if its list is already empty. It then sends `what` after `delay` if any entry
     * remains and none is pending.
     */
    protected fun handleInflate(what: Int, delay: Long) {
        synchronized(cachedTask) {
            if (inflateList.size > 0) {
                val key = inflateList.removeAt(0)
                val value = cachedTask[key]
                if (value != null) {
                    if (value.size > 0) {
                        // The job only checks the context and posts work, so the lock is held
                        // briefly.
                        value.removeAt(0)()
                    } else {
                        cachedTask.remove(key)
                    }
                }
                if (cachedTask.size > 0 && !handler.hasMessages(what)) {
                    sendMsg(what, delay)
                }
            }
        }
    }

    /**
     * Clears any pending message with the same what before sending, so at most one is queued and
     * each call restarts its delay.
     */
    @JvmOverloads
    fun sendMsg(what: Int, delayMillis: Long = 0) {
        sendMsg(what, delayMillis, null)
    }

    fun sendMsg(what: Int, delayMillis: Long, obj: Any?) {
        val mes = handler.obtainMessage().also { mes ->
            mes.what = what
            mes.obj = obj
        }
        handler.removeMessages(what)
        handler.sendMessageDelayed(mes, delayMillis)
    }
}
