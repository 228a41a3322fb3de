package com.bytedance.ies.bullet.kit.web.prefetch

import com.bytedance.ies.tools.prefetch.ILocalStorage
import com.bytedance.ies.tools.prefetch.INetworkExecutor
import java.util.concurrent.Executor

/** Where the web prefetcher gets its config, and the network, worker and storage it uses. */
interface IPrefetchConfigProvider {
    fun loadConfig(): String?
    fun getNetworkExecutor(): INetworkExecutor
    fun getWorkerExecutor(): Executor
    fun getLocalStorage(): ILocalStorage?
}
