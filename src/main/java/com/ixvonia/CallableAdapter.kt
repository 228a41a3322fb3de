package com.ixvonia

import java.util.concurrent.Callable

/**
 * 把 Kotlin 函数包装成 Callable
 */
internal class CallableAdapter<T>(private val function: () -> T) : Callable<T> {
    /**
     * Lets a Kotlin lambda go through ExecutorService.submit(Callable), so its result and
     * exceptions reach the Future.
     */
    override fun call(): T = function()
}
