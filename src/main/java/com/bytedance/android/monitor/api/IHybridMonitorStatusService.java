package com.bytedance.android.monitor.api;

import org.json.JSONObject;

/**
 * Reports a hybrid monitor's status (and duration) records under the host's app id.
 */
public interface IHybridMonitorStatusService extends IHybridMonitorBaseService {
    void monitorStatusAndDuration(String service, int monitorState, JSONObject category, JSONObject extra);

    void setAid(String aid);
}
