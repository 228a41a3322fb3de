/*
 * Pipeline that tries each processor in turn until one resolves.
 */
package com.bytedance.ies.bullet.core.model.pipeline

class FallbackPipeline<T>(
    processors: Iterable<IProcessor<T>>,
    transformer: ITransformer<T>? = null
) : Pipeline<T>(processors, FallbackConnector(), transformer)
