/*
 * Wraps each status event's extra in a new envelope that carries the app id set by setAid, then
 * hands it to the subclass's monitorStatusInternal. Any exception from building or sending is
 * swallowed, so callers never see a failure.
 */
package com.bytedance.android.monitor.impl;

import com.bytedance.android.monitor.api.IHybridMonitorStatusService;
import com.bytedance.android.monitor.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsHybridMonitorStatusService extends AbsHybridMonitorBaseService implements IHybridMonitorStatusService {
    String mAid;

    protected abstract void monitorStatusInternal(String service, int monitorState, JSONObject category, JSONObject extra) throws JSONException;

    private JSONObject buildExtra(JSONObject extra) {
        JSONObject tmp = new JSONObject();
        // The tag is written into the caller's own extra object, which is then nested under
        // "extra" beside "aid".
        JsonUtils.safePutStr(extra, "tag", "garvinia_sdk");
        JsonUtils.safePutStr(tmp, "aid", mAid);
        JsonUtils.safePutObj(tmp, "extra", extra);
        return tmp;
    }

    @Override
    public void monitorStatusAndDuration(String service, int monitorState, JSONObject category, JSONObject extra) {
        try {
            monitorStatusInternal(service, monitorState, category, buildExtra(extra));
        } catch (Exception e) {
            // no-ops
        }
    }

    @Override
    public void setAid(String aid) {
        mAid = aid;
    }
}
