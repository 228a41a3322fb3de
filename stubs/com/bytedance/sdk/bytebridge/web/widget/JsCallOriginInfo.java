// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): one call read from
// a page's message: the message, the method it names and how it arrived.
package com.bytedance.sdk.bytebridge.web.widget;

import org.json.JSONObject;

public class JsCallOriginInfo {
    private final JSONObject message;
    private final String methodName;
    private final JsCallType callType;

    public JsCallOriginInfo(JSONObject message, String methodName, JsCallType callType) {
        this.message = message;
        this.methodName = methodName;
        this.callType = callType;
    }

    public JSONObject getMessage() {
        return message;
    }

    public String getMethodName() {
        return methodName;
    }
}
