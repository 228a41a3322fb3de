/*
 * Rewrites a value between steps, given the chosen policy and any error.
 */
package com.bytedance.ies.bullet.core.model.pipeline

interface ITransformer<T> {
    fun transform(policy: ResolvePolicy, input: T, throwable: Throwable?): T
}
