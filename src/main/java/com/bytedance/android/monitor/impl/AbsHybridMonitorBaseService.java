/*
 * Keeps an on/off flag and a ServiceConfig set by init, and forwards status and duration events to
 * the config's monitor service. Nothing is reported while the flag is false, or until init
 * supplies a config that has a monitor service; if a mapping service is present, the service name
 * is rewritten first.
 */
package com.bytedance.android.monitor.impl;

import com.bytedance.android.monitor.api.IHybridMonitorBaseService;
import com.bytedance.android.monitor.api.IHybridMonitorMappingService;
import com.bytedance.android.monitor.utils.JsonUtils;

import org.json.JSONObject;

public abstract class AbsHybridMonitorBaseService implements IHybridMonitorBaseService {
    private boolean status = true;

    private ServiceConfig config;

    @Override
    public boolean checkServiceAvailable() {
        return status;
    }

    @Override
    public void init(ServiceConfig config) {
        this.config = config;
    }

    public void monitorStatusDuration(String service, int monitorState, JSONObject category, JSONObject extra) {
        if (!checkServiceAvailable()) {
            return;
        }
        // Reads the field once, so a concurrent init cannot swap the config between the null
        // checks and the call.
        ServiceConfig config = this.config;
        if (config != null && config.monitorService != null) {
            IHybridMonitorMappingService mappingService = config.mappingService;
            if (mappingService != null) {
                service = mappingService.mapping(service);
                // The mapped name is also stored in extra under "service"; without a mapping
                // service, extra is passed on untouched.
                JsonUtils.safePutStr(extra, "service", service);
            }
            config.monitorService.monitorStatusAndDuration(service, monitorState, category, extra);
        }
    }

    @Override
    public void updateStatus(boolean status) {
        this.status = status;
    }
}
