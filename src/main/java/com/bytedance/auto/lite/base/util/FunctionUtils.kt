/*
 * Wraps callables as Kotlin lambdas: merge runs the first and then the second, and transform
 * defers a Runnable until invoked.
 */
package com.bytedance.auto.lite.base.util

fun merge(function1: () -> Unit, function2: () -> Unit) : () -> Unit {
    return {
        function1.invoke()
        function2.invoke()
    }
}

fun transform(runnable: Runnable)  : () -> Unit {
    return {
        runnable.run()
    }
}
