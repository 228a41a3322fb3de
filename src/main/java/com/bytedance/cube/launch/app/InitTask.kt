/*
 * Base class for startup work. Each task holds the Application and a CoroutineContext, records the
 * task classes it depends on through depsOn, and does its work in run().
 */
package com.bytedance.cube.launch.app

import android.app.Application
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

abstract class InitTask(
    val application: Application,
    val coroutineContext: CoroutineContext
) {

    companion object {
        const val TAG = "InitTask"
    }

    private val _dependencies = mutableListOf<KClass<out InitTask>>()
    /**
     * This is a read-only view of the same list, so anything depsOn adds is visible here at once.
     */
    val dependencies: List<KClass<out InitTask>> = _dependencies

    /** Appends the [InitTask] class returned by [block] to [dependencies]. */
    fun depsOn(block: () -> KClass<out InitTask>) {
        _dependencies.add(block())
    }

    abstract fun run()
}
