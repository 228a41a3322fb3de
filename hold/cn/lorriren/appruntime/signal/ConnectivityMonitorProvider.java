package cn.lorriren.appruntime.signal;

import f.a.c_2;
import h.a.a_2;

/**
 * Each get() builds a new ConnectivityMonitor from the signals that the two providers' get calls
 * return at that moment.
 */
public final class ConnectivityMonitorProvider implements c_2<ConnectivityMonitor> {
    private final a_2<NetworkSignal> networkSignalProvider;
    private final a_2<WifiSignal> wifiSignalProvider;

    public ConnectivityMonitorProvider(a_2<NetworkSignal> networkSignalProvider, a_2<WifiSignal> wifiSignalProvider) {
        this.networkSignalProvider = networkSignalProvider;
        this.wifiSignalProvider = wifiSignalProvider;
    }

    public static ConnectivityMonitorProvider create(a_2<NetworkSignal> networkSignalProvider, a_2<WifiSignal> wifiSignalProvider) {
        return new ConnectivityMonitorProvider(networkSignalProvider, wifiSignalProvider);
    }

    /**
     * During construction the new monitor registers a receiver and writes the current network
     * state into those signals.
     */
    public static ConnectivityMonitor newInstance(a_2<NetworkSignal> networkSignalProvider, a_2<WifiSignal> wifiSignalProvider) {
        return new ConnectivityMonitor(networkSignalProvider.get(), wifiSignalProvider.get());
    }

    @Override
    public ConnectivityMonitor get() {
        return newInstance(this.networkSignalProvider, this.wifiSignalProvider);
    }
}
