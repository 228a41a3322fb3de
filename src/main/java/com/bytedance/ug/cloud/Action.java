package com.bytedance.ug.cloud;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reported setup check of an SDK: its sequence in this launch, the check, its result (0 = passed)
 * and message, and extra data.
 */
public class Action {
    public final int seq;
    public String sdkName;
    public String sdkVersion;
    public String actionId;
    public int result;
    public String message;
    public JSONObject extra;
    public String timeStamp;

    Action(int seq) {
        this.seq = seq;
    }

    /** The event parameters sent for this action. */
    JSONObject toBundle() {
        JSONObject params = new JSONObject();
        try {
            params.put("seq", seq);
            params.put("sdk_name", sdkName);
            params.put("sdk_version", sdkVersion);
            params.put("action_id", actionId);
            params.put("result", result);
            params.put("message", message);
            params.put("timestamp", timeStamp);
            if (extra != null) {
                params.put("extra", extra);
            }
        } catch (JSONException ignored) {
        }
        return params;
    }

    @Override
    public String toString() {
        return sdkName + " " + sdkVersion + " action " + actionId + " #" + seq + ": " + result
                + (message != null ? " (" + message + ")" : "");
    }
}
