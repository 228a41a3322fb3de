/*
 * Builds the web kit's prefetch setup: a config provider that loads the prefetch configuration
 * through the factory's resource loader, sends requests through H5NetworkExecutor, runs work on
 * the shared IO executor and offers no local storage. The factory is held and queried only when
 * loadConfig runs, so a loader registered after construction is still found.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.base.runtime.thread.ThreadUtils
import com.bytedance.ies.android.rifle.initializer.resourceloader.IRifleResourceLoader
import com.bytedance.ies.android.rifle.initializer.web.H5NetworkExecutor
import com.bytedance.ies.android.rifle.initializer.web.HybridPrefetchInitializer
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IWebKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.web.prefetch.IPrefetchConfigProvider
import com.bytedance.ies.tools.prefetch.ILocalStorage
import com.bytedance.ies.tools.prefetch.INetworkExecutor
import java.util.concurrent.Executor

class RifleWebKitGlobalSettingsProvider(
        private val providerFactory: ContextProviderFactory
) : IWebKitGlobalSettingsProvider {

    override fun createPrefetchConfigProvider(): IPrefetchConfigProvider {
        return object : IPrefetchConfigProvider {
            override fun loadConfig(): String? {
                // Only an IRifleResourceLoader can load the config; a missing loader or a
                // different IResourceLoader type yields null rather than an error.
                val resourceLoader = providerFactory.provideInstance(IResourceLoader::class.java)
                (resourceLoader as? IRifleResourceLoader)?.let {
                    return HybridPrefetchInitializer.loadPrefetchConfig(it)
                }
                return null
            }

            override fun getNetworkExecutor(): INetworkExecutor {
                return H5NetworkExecutor
            }

            override fun getWorkerExecutor(): Executor {
                return ThreadUtils.getIoExecutorService()
            }

            override fun getLocalStorage(): ILocalStorage? {
                return null
            }
        }
    }

}
