/*
 * Dagger factory that builds a RuntimeBootstrap from two providers, taking a ConnectivityMonitor
 * and a BatterySignal from them on each build; create wraps the providers, and get hands them to
 * the static newInstance.
 */
package cn.lorriren.appruntime.bootstrap;

import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.ConnectivityMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class RuntimeBootstrapProvider implements Factory<RuntimeBootstrap> {
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<BatterySignal> batterySignalProvider;

    public RuntimeBootstrapProvider(Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<BatterySignal> batterySignalProvider) {
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.batterySignalProvider = batterySignalProvider;
    }

    /**
     * Stores the providers without calling them, so no dependency is resolved until get or
     * newInstance runs.
     */
    public static RuntimeBootstrapProvider create(Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<BatterySignal> batterySignalProvider) {
        return new RuntimeBootstrapProvider(connectivityMonitorProvider, batterySignalProvider);
    }

    public static RuntimeBootstrap newInstance(Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<BatterySignal> batterySignalProvider) {
        // Both providers are asked again on every call, so whether the two dependencies are shared
        // or fresh depends on how those providers are scoped.
        return new RuntimeBootstrap(connectivityMonitorProvider.get(), batterySignalProvider.get());
    }

    @Override
    public RuntimeBootstrap get() {
        return newInstance(this.connectivityMonitorProvider, this.batterySignalProvider);
    }
}
