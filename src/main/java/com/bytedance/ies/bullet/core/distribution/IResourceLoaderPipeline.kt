/*
 * Loads a resource URL into a ResourcePipelineInfo, either synchronously or through callbacks;
 * async loading uses the cache by default.
 */
package com.bytedance.ies.bullet.core.distribution

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

interface IResourceLoaderPipeline {

    fun loadSync(url: String, factory: ContextProviderFactory? = null): ResourcePipelineInfo

    fun loadAsync(url: String, factory: ContextProviderFactory? = null, useCache: Boolean = true, onResult: (ResourcePipelineInfo) -> Unit, onError: (Throwable, Boolean) -> Unit)
}
