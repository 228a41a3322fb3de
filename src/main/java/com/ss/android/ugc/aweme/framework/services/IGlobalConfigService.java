package com.ss.android.ugc.aweme.framework.services;

/**
 * App-wide switches served by the host.
 */
public interface IGlobalConfigService {
    /** Whether TerminalMonitor should report device (terminal) monitoring events. */
    boolean isDeviceMonitor();
}
