package com.bytedance.android.monitor.api;

/**
 * Renames a monitor service before it is reported (the host's service name for the SDK's).
 */
public interface IHybridMonitorMappingService {
    String mapping(String service);
}
