// Stand-in for the iFlytek car voice SDK (not served by any registry): a result of the short-time
// keyword service, as the JSON its listener receives: {"reason": "result"|"error"|"abort",
// "resultValue": the keyword result or the error code}.
package com.iflytek.autofly.voicecore.aidl;

import org.json.JSONException;
import org.json.JSONObject;

public final class SksResult {
    private final String reason;
    private final String resultValue;

    private SksResult(String reason, String resultValue) {
        this.reason = reason;
        this.resultValue = resultValue;
    }

    /** The result in json, or null when json is not such a result. */
    public static SksResult fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (!object.has("reason")) {
                return null;
            }
            return new SksResult(object.getString("reason"), object.optString("resultValue", ""));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getReason() {
        return reason;
    }

    public String getResultValue() {
        return resultValue;
    }
}
