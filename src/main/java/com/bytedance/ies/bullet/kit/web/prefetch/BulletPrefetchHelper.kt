/*
 * Keeps one process-wide prefetch processor. `init` builds it once from a config provider and a
 * context provider factory, and `prefetch` then binds a JS bridge to it and prefetches a URL. The
 * two calls share this object's state, so `prefetch` does nothing until an `init` call has fully
 * succeeded. Exceptions thrown during a prefetch are printed and reported through the factory's
 * `IReportor` instead of being rethrown.
 */
package com.bytedance.ies.bullet.kit.web.prefetch

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import com.bytedance.ies.bullet.core.debug.DebugConfiguration
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.tools.prefetch.DefaultPrefetchLocalStorage
import com.bytedance.ies.tools.prefetch.IConfigProvider
import com.bytedance.ies.tools.prefetch.INetworkExecutor
import com.bytedance.ies.tools.prefetch.ies.IESPrefetchProcessor
import com.bytedance.ies.web.jsbridge2.JsBridge2

import org.json.JSONObject

import java.util.concurrent.Executors

object BulletPrefetchHelper {

    private var prefetchProcessor: IESPrefetchProcessor? = null
    /**
     * Set only at the very end of a successful `init`. It blocks any later `init` and is required
     * by every `prefetch`.
     */
    private var initialized = false
    private var providerFactory: ContextProviderFactory? = null
    private const val DEFAULT_CACHE_CAPABILITY = 32
    private const val DEFAULT_FETCH_SP_NAME = "bullet_prefetch_store"

    /**
     * 初始化prefetch processor，只生效一次，重复调用会被忽略.
     * @param providerFactory 用于获取Application与DebugConfiguration
     * @param configProvider Config的来源，以及自定义本地存储与网络接口等
     */
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    fun init(
        providerFactory: ContextProviderFactory?,
        configProvider: IPrefetchConfigProvider?
    ) {
        val initStartTime = System.currentTimeMillis()
        Log.d("bullet", "start to init prefetch processor")
        // Because the flag is set only on success, an early return (blank config or no
        // Application) leaves the helper uninitialized, so a later call can try again.
        if (configProvider == null || providerFactory == null || initialized) return

        val configuration = configProvider.loadConfig()
        if (configuration.isNullOrBlank()) {
            return
        }
        this.providerFactory = providerFactory
        // If the factory provides no Application, this block is skipped and `initialized` stays
        // false.
        providerFactory.provideInstance(Application::class.java)?.let { context ->
            val envConfigurator = IESPrefetchProcessor.initDefault()
                .setCacheCapacity(DEFAULT_CACHE_CAPABILITY)
                .setDebug(providerFactory.provideInstance(DebugConfiguration::class.java)?.debuggable ?: false)
                .setLocalStorage(configProvider.getLocalStorage()
                    ?: DefaultPrefetchLocalStorage(
                        context,
                        DEFAULT_FETCH_SP_NAME
                    )
                )
                .setConfigProvider(object : IConfigProvider {
                    // The config string is loaded once above and captured here, so later changes
                    // in the provider are not picked up by this processor.
                    override fun getConfigString(): List<String> = listOf(configuration)
                }).setNetworkExecutor(object : INetworkExecutor {
                    override fun get(
                        url: String,
                        headers: Map<String, String>,
                        callback: INetworkExecutor.Callback
                    ) {
                        // The provider's executor is looked up on each request rather than at
                        // init. When it returns null, the request is dropped and the callback is
                        // not called here.
                        configProvider.getNetworkExecutor()?.get(url, headers, callback)
                    }

                    override fun post(
                        url: String,
                        headers: Map<String, String>,
                        mimeType: String,
                        body: JSONObject,
                        callback: INetworkExecutor.Callback
                    ) {
                        configProvider.getNetworkExecutor()?.post(
                            url,
                            headers,
                            mimeType,
                            body,
                            callback
                        )
                    }

                })
            // When the provider supplies no worker executor, a new single-thread executor is used,
            // so the processor's worker tasks run one at a time.
            prefetchProcessor = envConfigurator.setWorkerExecutor(
                configProvider.getWorkerExecutor() ?: Executors.newSingleThreadExecutor()
            ).apply() as IESPrefetchProcessor

            Log.d(
                "bullet",
                "prefetch init success with time cost:${System.currentTimeMillis() - initStartTime}"
            )
            initialized = true
        }
    }

    /**
     * 绑定JsBridge并执行Prefetch，异常时上报
     */
    fun prefetch(bridge: JsBridge2?, url: String?) {
        // A null bridge or URL, a released bridge, or a call before successful init makes this a
        // silent no-op.
        if (bridge == null || url == null || bridge.isReleased() || !initialized) return
        val startTime = System.currentTimeMillis()
        try {
            // The bridge passed in is bound again on every call, before that call's URL is
            // prefetched.
            prefetchProcessor?.bindJsBridge(bridge)
            prefetchProcessor?.prefetch(url)
            Log.i(
                "bullet",
                "prefetch success:$url, with time cost:${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Reported under the tag "bullet_prefetch" with an empty extra map. If no `IReportor`
            // is provided, only the stack trace above is emitted.
            providerFactory?.provideInstance(IReportor::class.java)?.reportException(
                e,
                "bullet_prefetch",
                mutableMapOf()
            )
        }
    }
}
