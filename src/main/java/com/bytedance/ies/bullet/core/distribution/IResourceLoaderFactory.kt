/*
 * Creates a resource loader for a context provider factory, or returns null.
 */
package com.bytedance.ies.bullet.core.distribution

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

interface IResourceLoaderFactory {
    fun provideResourceLoader(contextProviderFactory: ContextProviderFactory): IResourceLoader?
}
