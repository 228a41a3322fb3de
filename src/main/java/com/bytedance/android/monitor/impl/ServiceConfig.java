package com.bytedance.android.monitor.impl;

import com.bytedance.android.monitor.api.IHybridMonitorMappingService;
import com.bytedance.android.monitor.api.IHybridMonitorStatusService;

/**
 * Where a monitor service reports to, and how it renames its services first (optional).
 */
public class ServiceConfig {
    public IHybridMonitorStatusService monitorService;
    public IHybridMonitorMappingService mappingService;

    public ServiceConfig(IHybridMonitorStatusService monitorService, IHybridMonitorMappingService mappingService) {
        this.monitorService = monitorService;
        this.mappingService = mappingService;
    }
}
