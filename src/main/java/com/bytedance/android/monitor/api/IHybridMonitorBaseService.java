package com.bytedance.android.monitor.api;

import com.bytedance.android.monitor.impl.ServiceConfig;

/**
 * A hybrid (web/lynx) monitor service: set up from its config, and switched on or off.
 */
public interface IHybridMonitorBaseService {
    boolean checkServiceAvailable();

    void init(ServiceConfig config);

    void updateStatus(boolean status);
}
