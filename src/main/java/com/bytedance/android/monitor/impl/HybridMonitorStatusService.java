/*
 * A process-wide singleton that sends wrapped status events to the SDK monitor found by the
 * current app id.
 */
package com.bytedance.android.monitor.impl;

import com.bytedance.android.monitor.api.IHybridMonitorStatusService;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;

public class HybridMonitorStatusService extends AbsHybridMonitorStatusService {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static IHybridMonitorStatusService instance;

    private HybridMonitorStatusService() {

    }

    public static IHybridMonitorStatusService getInstance() {
        if (instance == null) {
            synchronized (HybridMonitorStatusService.class) {
                if (instance == null) {
                    instance = new HybridMonitorStatusService();
                }
            }
        }
        return instance;
    }

    @Override
    protected void monitorStatusInternal(String service, int monitorState, JSONObject category, JSONObject extra) {
        // Looks up the monitor by mAid on every call, so setAid must come before reporting; until
        // then null is passed.
        SDKMonitorUtils.getInstance(mAid).monitorStatusAndDuration(service, monitorState, category, extra);
    }

}
