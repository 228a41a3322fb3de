/*
 * Registers ApmMonitorService as MonitorService: collectService puts the name pair into the given
 * map, and newInstance constructs the implementation directly.
 */
package com.bytedance.cube.launch.monitor;

import androidx.annotation.NonNull;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

/**
 * Maps the MonitorService name to ApmMonitorService by literal class-name strings.
 */
public class MonitorService__ServiceProxy implements IServiceProxy<MonitorService> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.monitor.MonitorService", "com.bytedance.cube.launch.monitor.ApmMonitorService");
    }

    @Override
    public MonitorService newInstance() {
        // Each call constructs a new ApmMonitorService.
        return new ApmMonitorService();
    }
}
