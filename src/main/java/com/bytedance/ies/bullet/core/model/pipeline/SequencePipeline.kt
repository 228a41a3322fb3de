/*
 * Pipeline that runs every processor in order and stops at the first failure.
 */
package com.bytedance.ies.bullet.core.model.pipeline

class SequencePipeline<T>(
    processors: Iterable<IProcessor<T>>,
    transformer: ITransformer<T>? = null
) : Pipeline<T>(processors, SequenceConnector(), transformer)
