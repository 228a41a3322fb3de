/*
 * Decides after each processor whether the pipeline continues, stops or fails; hasNext tells
 * whether another processor remains, and the callbacks carry the decision back.
 */
package com.bytedance.ies.bullet.core.model.pipeline

interface IConnector<T> {
    fun doOnRejected(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        e: Throwable,
        resolve: (ResolvePolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    )
    
    fun doOnResolved(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        resolve: (ResolvePolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    )
}
