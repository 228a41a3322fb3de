package cn.lorriren.appruntime.bootstrap;

import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.ConnectivityMonitor;

import f.a.c_2;
import h.a.a_2;

/**
 * Each get() builds a RuntimeBootstrap from whatever the two providers' get calls return at that
 * moment.
 */
public final class RuntimeBootstrapProvider implements c_2<RuntimeBootstrap> {
    private final a_2<ConnectivityMonitor> connectivityMonitorProvider;
    private final a_2<BatterySignal> batterySignalProvider;

    public RuntimeBootstrapProvider(a_2<ConnectivityMonitor> connectivityMonitorProvider, a_2<BatterySignal> batterySignalProvider) {
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.batterySignalProvider = batterySignalProvider;
    }

    public static RuntimeBootstrapProvider create(a_2<ConnectivityMonitor> connectivityMonitorProvider, a_2<BatterySignal> batterySignalProvider) {
        return new RuntimeBootstrapProvider(connectivityMonitorProvider, batterySignalProvider);
    }

    /**
     * Java evaluates arguments left to right, so the monitor is always fetched before the battery
     * signal.
     */
    public static RuntimeBootstrap newInstance(a_2<ConnectivityMonitor> connectivityMonitorProvider, a_2<BatterySignal> batterySignalProvider) {
        return new RuntimeBootstrap(connectivityMonitorProvider.get(), batterySignalProvider.get());
    }

    @Override
    public RuntimeBootstrap get() {
        return newInstance(this.connectivityMonitorProvider, this.batterySignalProvider);
    }
}
