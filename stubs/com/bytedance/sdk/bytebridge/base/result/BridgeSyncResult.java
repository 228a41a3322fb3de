// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the answer to a
// page's call, sent to the page as {"code": 1 or 0, "msg": ..., "data": {...}}.
package com.bytedance.sdk.bytebridge.base.result;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeSyncResult {

    private static final int CODE_SUCCESS = 1;
    private static final int CODE_ERROR = 0;

    private final int code;
    private final String message;
    private final JSONObject data;

    private BridgeSyncResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static BridgeSyncResult createSuccessResult(JSONObject data) {
        return new BridgeSyncResult(CODE_SUCCESS, "success", data);
    }

    public static BridgeSyncResult createErrorResult(String message, JSONObject data) {
        return new BridgeSyncResult(CODE_ERROR, message, data);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", message);
            json.put("data", data != null ? data : new JSONObject());
        } catch (JSONException ignored) {
            // plain values
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
}
