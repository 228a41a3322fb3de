/*
 * Runs processors one at a time from one shared iterator, handing each result or failure to the
 * connector. The connector picks CONTINUE to feed the next processor or BREAK to finish, and the
 * optional transformer rewrites the value before each step. Because the iterator is consumed as
 * the pipeline runs, an instance walks its list once. After a BREAK or a rejection, reflow() can
 * resume it from where it stopped.
 */
package com.bytedance.ies.bullet.core.model.pipeline

import android.util.Log

abstract class Pipeline<T>(
    processors: Iterable<IProcessor<T>>,
    val connector: IConnector<T>,
    val transformer: ITransformer<T>? = null
) : IProcessor<T>, IConnector<T> {
    /**
     * Shared by process() and the stored resume callback, so each processor is taken at most once
     * per instance.
     */
    protected val iterator = processors.iterator()
    /**
     * Set when the pipeline ends by BREAK or by rejection, and null until then; reflow() invokes
     * it.
     */
    private var nextResolver: ((Throwable?) -> Unit)? = null

    // Builds the callback used by reflow(): resumes with the next processor, or rejects when none is left.
    private fun makeNextResolver(
        input: T,
        throwable: Throwable?,
        resolve: (T) -> Unit,
        reject: (Throwable) -> Unit
    ): (Throwable?) -> Unit = { e: Throwable? ->
        if (iterator.hasNext()) {
            process(
                transformer?.transform(ResolvePolicy.CONTINUE, input, throwable) ?: input,
                resolve,
                reject
            )
        } else {
            (e ?: throwable)?.let { reject(it) }
        }
    }
    
    /**
     * Optional hook that hears of every processor rejection before the connector decides; it is
     * set through setIntermediateReject().
     */
    private var intermediateReject: ((Throwable)->Unit)? = null
    
    override fun doOnRejected(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        t: Throwable,
        resolve: (ResolvePolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        Log.d("bullet", "Pipeline doOnRejected hasNext: $hasNext, e: ${t.message}, cause: ${t.cause?.message}")
        // An exception thrown by the hook is logged and swallowed, so the connector still runs.
        try {
            intermediateReject?.invoke(t)
        } catch (e: Exception) {
            Log.d("bullet", "intermediateReject failed with: ${e.message}", e)
        }
        connector.doOnRejected(
            hasNext,
            processor,
            input,
            t,
            resolve,
            reject
        )
    }

    override fun doOnResolved(
        hasNext: Boolean,
        processor: IProcessor<T>,
        input: T,
        resolve: (ResolvePolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        connector.doOnResolved(
            hasNext,
            processor,
            input,
            resolve,
            reject
        )
    }

    override fun process(
        input: T,
        resolve: (T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        if (iterator.hasNext()) {
            val processor = iterator.next()
            // Transforms the value with the chosen policy, then either recurses to the next
            // processor (CONTINUE) or stores a resume point and resolves the caller (BREAK).
            val resolver = { policy: ResolvePolicy, value: T, throwable: Throwable? ->
                val result = transformer?.transform(policy, value, throwable) ?: value
                when (policy) {
                    ResolvePolicy.CONTINUE -> {
                        process(result, resolve, reject)
                    }
                    ResolvePolicy.BREAK -> {
                        nextResolver = makeNextResolver(result, throwable, resolve, reject)
                        resolve(result)
                    }
                }
            }
            // On a final rejection the resume point keeps the original input and the error, so
            // reflow() tries the next processor with them.
            val rejector = { t: Throwable ->
                nextResolver = makeNextResolver(input, t, resolve, reject)
                reject(t)
            }
            // hasNext is read after this processor was taken, so it tells whether another one
            // remains. Example with FallbackConnector and [A, B]: A rejects with t, hasNext is
            // true, and B receives transform(CONTINUE, input, t); if B resolves v, BREAK resolves
            // the caller with v.
            processor.process(
                input,
                { value ->
                    doOnResolved(
                        iterator.hasNext(),
                        processor,
                        value,
                        { policy, v ->
                            resolver(policy, v, null)
                        },
                        rejector
                    )
                },
                { t ->
                    doOnRejected(
                        iterator.hasNext(),
                        processor,
                        input,
                        t,
                        resolver,
                        rejector
                    )
                }
            )
        } else {
            // With no processors left, or none at all, the current value resolves the caller; with
            // SequenceConnector this is how the last result comes out.
            resolve(input)
        }
    }

    /**
     * Does nothing before a BREAK or rejection has stored a resume point. When no processor
     * remains, it rejects with e or the stored error, and if both are null it does nothing.
     */
    fun reflow(e: Throwable? = null) {
        nextResolver?.invoke(e)
    }
    
    fun setIntermediateReject(reject: (Throwable)->Unit) {
        intermediateReject = reject
    }
}
