package com.ss.android.ugc.aweme.web.jsbridge;

import org.json.JSONObject;

/**
 * An event for the web pages' JS bridge, posted on the EventBus: its name (e.g. "userLogin",
 * "userFollowStatusChange") and its JSON parameters.
 */
public class JsBridgeEvent {
    private final String eventName;
    private final JSONObject params;

    public JsBridgeEvent(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getParams() {
        return params;
    }
}
