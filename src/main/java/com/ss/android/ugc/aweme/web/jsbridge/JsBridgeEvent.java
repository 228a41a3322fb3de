package com.ss.android.ugc.aweme.web.jsbridge;

import org.json.JSONObject;

/**
 * An event between the app and its web pages, posted on the EventBus: its name (for example
 * "userLogin", "userFollowStatusChange", or "notification" from a page) and its params.
 */
public class JsBridgeEvent {
    public final String eventName;
    public final JSONObject params;

    public JsBridgeEvent(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }
}
