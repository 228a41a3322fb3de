/*
 * Keeps a static map from a service type to an instance, built once at class load. Entries can be
 * replaced or removed later through the register calls.
 */
package com.bytedance.android.monitor.utils;

import com.bytedance.android.monitor.api.IHybridMonitorCustomReportService;
import com.bytedance.android.monitor.api.IHybridMonitorStatusService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLoader {
    private static final Map<Class, Object> SERVICES = new HashMap<>();

    static {
        // A flat array of pairs: the interface class, then the name of the class to build for it.
        Object[] values = new Object[]{
                IHybridMonitorCustomReportService.class, "com.bytedance.android.monitor.impl.HybridMonitorCustomReportService",};
        // Steps by two over the pairs. If the class is not found or cannot be built, the exception
        // is swallowed and that type gets no entry.
        for (int i = 0, length = values.length; i < length; i += 2) {
            try {
                SERVICES.put((Class) values[i], Class.forName((String) values[i + 1]).newInstance());
            } catch (Exception e) {
            }
        }
    }

    public static <T extends IHybridMonitorStatusService> void registerService(Class<T> type, T service) {
        // Replaces any instance already held for the same type.
        SERVICES.put(type, service);
    }

    public static <T extends IHybridMonitorStatusService> void unregisterService(Class<T> type) {
        SERVICES.remove(type);
    }

}
