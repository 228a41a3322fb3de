package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** The host's event log. */
public interface IAppLogDepend {
    void onEventV3Map(String event, Map<String, String> params);

    void onEventV3Json(String event, JSONObject params);

    void onEventV1(Context context, String tag, String category, String label, String value, long extValue, JSONObject extra);

    /** Adds the host's common event params to the map. */
    void putCommonParams(Map<String, Object> params);
}
