/*
 * Runs init() at most once to completion under a reentrant lock, then calls every registered
 * observer. If init() throws, the state stays NA so a later initProcedure retries, yet observers
 * are still called from the finally block.
 */
package com.bytedance.cube.launch.lazyinit

import java.util.concurrent.locks.ReentrantLock

abstract class BaseLazyInitTaskImpl(taskName : String) : LazyInitTask {
    override val name: String = taskName
    override var dependency: List<String> = mutableListOf()

    /**
     * Keyed by name, so registering a second callback under an existing name replaces the first.
     */
    private val observers = mutableMapOf<String,() -> Unit>()
    private val lock = ReentrantLock()
    @Volatile
    internal var state = LazyInitTask.INIT_STATE_NA

    private fun locked(a : () -> Unit) {
        try {
            lock.lock()
            a()
        } finally {
            lock.unlock()
        }
    }

    private fun markState(i : Int) {
        // Nested inside initProcedure's locked block; the lock is reentrant, so this second
        // acquire does not block.
        locked { state = i }
    }

    private fun notifyDone() {
        observers.forEach { entry -> entry.value.invoke() }
    }

    private fun stateLocked(): Int {
        var state = 0
        locked { state = this@BaseLazyInitTaskImpl.state }
        return state
    }

    override fun addObserver(name: String, observer: () -> Unit) {
        observers[name] = observer
    }

    override fun compareTo(other: LazyInitTask): Int {
        // Reduces the priority difference to its sign, e.g. 5 against 2 gives 1, so sorting puts
        // lower priorities first.
        val compare = priority - other.priority
        return if (compare > 0) 1 else if (compare < 0) -1 else 0
    }

    override val startupFlag: Int
        get() = 0

    override fun done(): Boolean {
        return stateLocked() == LazyInitTask.INIT_STATE_DONE
    }

    override fun initProcedure() {
        try {
            locked {
                // 如果已经初始化，就不管了
                // 如果没有就按照正常流程初始化
                if (state != LazyInitTask.INIT_STATE_DONE) {
                    init()
                    markState(LazyInitTask.INIT_STATE_DONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            notifyDone()
        }

    }


    abstract fun init() : Boolean

    abstract override val mainThread: Boolean

    override fun removeObserver(name: String) {
        observers.remove(name)
    }

}
