/*
 * One pipeline step that reports its output through resolve or its error through reject.
 */
package com.bytedance.ies.bullet.core.model.pipeline

interface IProcessor<T> {
    fun process(
        input: T,
        resolve: (T) -> Unit,
        reject: (Throwable) -> Unit
    )
}
