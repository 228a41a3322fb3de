/*
 * Connector for running processors in order, each fed the previous one's output; any failure stops
 * the chain and rejects it.
 */
package com.bytedance.ies.bullet.core.model.pipeline

class SequenceConnector<T> : IConnector<T> {
    override fun doOnRejected(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        t: Throwable,
        resolve: (ResolvePolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        reject(t)
    }

    override fun doOnResolved(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        resolve: (ResolvePolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // Continuing past the last processor resolves the pipeline with this value.
        resolve(ResolvePolicy.CONTINUE, input)
    }
}
