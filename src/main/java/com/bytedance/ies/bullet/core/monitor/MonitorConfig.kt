package com.bytedance.ies.bullet.core.monitor

/** What the monitor of web pages reports. */
interface MonitorConfig {
    fun enableBlankScreenMonitor(): Boolean
    fun enableFetchReport(): Boolean
    fun enableJsbReport(): Boolean
    fun enableMonitorSdkReport(): Boolean
    fun enableOldMonitorReport(): Boolean
    fun enablePerformanceReport(): Boolean
    fun needInjectBrowser(): Boolean
}

/** What the monitor of Lynx pages reports. */
interface LynxMonitorConfig {
    fun enableBlankScreenMonitor(): Boolean
    fun enableFetchReport(): Boolean
    fun enableJsbReport(): Boolean
    fun enableMonitorSdkReport(): Boolean
    fun enableOldMonitorReport(): Boolean
    fun enablePerformanceReport(): Boolean
}

/** What the monitor of React Native pages reports. */
interface RnMonitorConfig {
    fun enableBlankScreenMonitor(): Boolean
    fun enableFetchReport(): Boolean
    fun enableJsbReport(): Boolean
    fun enableMonitorSdkReport(): Boolean
    fun enableOldMonitorReport(): Boolean
    fun enablePerformanceReport(): Boolean
}
