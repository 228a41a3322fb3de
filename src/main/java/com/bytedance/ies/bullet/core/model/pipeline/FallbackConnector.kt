/*
 * Connector for trying processors in turn as fallbacks: the first success ends the chain, and a
 * failure moves on to the next processor.
 */
package com.bytedance.ies.bullet.core.model.pipeline

class FallbackConnector<T> : IConnector<T> {
    override fun doOnRejected(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        t: Throwable,
        resolve: (ResolvePolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // A failure hands its error on to the next processor, and only a failure of the last
        // processor rejects the pipeline.
        if (hasNext) {
            resolve(ResolvePolicy.CONTINUE, input, t)
        } else {
            reject(t)
        }
    }

    override fun doOnResolved(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        resolve: (ResolvePolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        resolve(ResolvePolicy.BREAK, input)
    }
}
