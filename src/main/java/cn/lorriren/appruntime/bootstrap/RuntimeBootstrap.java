/*
 * Holds the connectivity monitor and battery signal passed in at construction. On start it
 * restarts the monitor's periodic network check first and then calls the battery signal's release.
 */
package cn.lorriren.appruntime.bootstrap;

import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.ConnectivityMonitor;

public class RuntimeBootstrap {
    private final ConnectivityMonitor connectivityMonitor;
    private final BatterySignal batterySignal;

    public RuntimeBootstrap(ConnectivityMonitor connectivityMonitor, BatterySignal batterySignal) {
        this.connectivityMonitor = connectivityMonitor;
        this.batterySignal = batterySignal;
    }

    public void start() {
        connectivityMonitor.restartTimerCheck();
        batterySignal.release();
    }
}
