package com.ss.android.ugc.aweme.web;

import org.json.JSONObject;

/**
 * An event a web page broadcasts to the app (posted on the EventBus): its name and the page's
 * params as given.
 */
public class JsEvent {
    public final String eventName;
    public final JSONObject params;

    public JsEvent(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }
}
