package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import android.content.Context;

import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The ad container's events go into the app's event log (EventLogger for the v3 form, AppLog for
 * the v1 form); its common params are the app's aid, device id and signed-in user id.
 */
public class AppLogDepend implements IAppLogDepend {

    @Override
    public void onEventV3Map(String event, Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                    // A null key is skipped.
                }
            }
        }
        onEventV3Json(event, json);
    }

    @Override
    public void onEventV3Json(String event, JSONObject params) {
        EventLogger.logEvent(event, params != null ? params : new JSONObject());
    }

    @Override
    public void onEventV1(Context context, String tag, String category, String label, String value,
                          long extValue, JSONObject extra) {
        long numericValue = 0L;
        try {
            numericValue = value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            // Non-numeric values are sent as 0.
        }
        AppLog.onEvent(context, category, tag, label, numericValue, extValue, extra);
    }

    @Override
    public void putCommonParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        params.put("aid", AwemeApplication.getInstance().getAid());
        params.put("device_id", TeaAgent.getServerDeviceId());
        params.put("user_id", AppLog.getUserId());
    }
}
