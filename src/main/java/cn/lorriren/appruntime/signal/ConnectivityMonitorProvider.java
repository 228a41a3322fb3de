/*
 * Dagger factory that builds a ConnectivityMonitor from providers of the network and Wi-Fi signals
 * it will write to; create stores the providers, and get forwards them to newInstance.
 */
package cn.lorriren.appruntime.signal;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConnectivityMonitorProvider implements Factory<ConnectivityMonitor> {
    private final Provider<NetworkSignal> networkSignalProvider;
    private final Provider<WifiSignal> wifiSignalProvider;

    public ConnectivityMonitorProvider(Provider<NetworkSignal> networkSignalProvider, Provider<WifiSignal> wifiSignalProvider) {
        this.networkSignalProvider = networkSignalProvider;
        this.wifiSignalProvider = wifiSignalProvider;
    }

    public static ConnectivityMonitorProvider create(Provider<NetworkSignal> networkSignalProvider, Provider<WifiSignal> wifiSignalProvider) {
        return new ConnectivityMonitorProvider(networkSignalProvider, wifiSignalProvider);
    }

    public static ConnectivityMonitor newInstance(Provider<NetworkSignal> networkSignalProvider, Provider<WifiSignal> wifiSignalProvider) {
        // Both signals are fetched on every build, and each new monitor registers another
        // broadcast receiver and reads the network state at once.
        return new ConnectivityMonitor(networkSignalProvider.get(), wifiSignalProvider.get());
    }

    @Override
    public ConnectivityMonitor get() {
        return newInstance(this.networkSignalProvider, this.wifiSignalProvider);
    }
}
