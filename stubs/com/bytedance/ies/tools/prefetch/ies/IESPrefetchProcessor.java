// Stand-in for the maker's IES web prefetch SDK (not served by any registry): the processor that
// fetches a page's data ahead of the page by the rules of its config. Built by initDefault()'s
// configurator. The rule engine is not rebuilt: the processor holds its settings and the bound
// bridge, and a prefetch fetches nothing (it is logged when debug is on).
package com.bytedance.ies.tools.prefetch.ies;

import android.util.Log;

import com.bytedance.ies.tools.prefetch.IConfigProvider;
import com.bytedance.ies.tools.prefetch.ILocalStorage;
import com.bytedance.ies.tools.prefetch.INetworkExecutor;
import com.bytedance.ies.web.jsbridge2.JsBridge2;

import java.util.concurrent.Executor;

public class IESPrefetchProcessor {
    private static final String TAG = "IESPrefetchProcessor";

    private final Configurator settings;
    private volatile JsBridge2 jsBridge;

    private IESPrefetchProcessor(Configurator settings) {
        this.settings = settings;
    }

    public static Configurator initDefault() {
        return new Configurator();
    }

    public void bindJsBridge(JsBridge2 bridge) {
        jsBridge = bridge;
    }

    public void prefetch(final String url) {
        if (settings.debug) {
            settings.workerExecutor.execute(() -> Log.d(TAG, "no prefetch rules are run for " + url));
        }
    }

    /** The processor's settings, set one by one; apply() builds the processor. */
    public static final class Configurator {
        private int cacheCapacity;
        private boolean debug;
        private ILocalStorage localStorage;
        private IConfigProvider configProvider;
        private INetworkExecutor networkExecutor;
        private Executor workerExecutor;

        public Configurator setCacheCapacity(int capacity) {
            cacheCapacity = capacity;
            return this;
        }

        public Configurator setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Configurator setLocalStorage(ILocalStorage storage) {
            localStorage = storage;
            return this;
        }

        public Configurator setConfigProvider(IConfigProvider provider) {
            configProvider = provider;
            return this;
        }

        public Configurator setNetworkExecutor(INetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public Configurator setWorkerExecutor(Executor executor) {
            workerExecutor = executor;
            return this;
        }

        public IESPrefetchProcessor apply() {
            return new IESPrefetchProcessor(this);
        }
    }
}
