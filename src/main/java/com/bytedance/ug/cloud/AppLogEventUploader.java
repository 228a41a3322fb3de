/*
 * Adds the SDK's name and version to each cloud event, then passes the event to the app's event
 * log through AppInfoResolveCompat.
 */
package com.bytedance.ug.cloud;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an SDK's cloud events to the app's event log.
 */
class AppLogEventUploader implements IEventUploader {
    private final String sdkName;
    private final String sdkVersion;

    AppLogEventUploader(String sdkName, String sdkVersion) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void onEvent(String event, JSONObject params) {
        // A non-null params object is changed in place, so the caller's object also gains the SDK
        // fields.
        JSONObject sent = params != null ? params : new JSONObject();
        try {
            // If sdk_name is already present, sdk_version is left as the caller set it, or
            // missing.
            if (!sent.has("sdk_name")) {
                sent.put("sdk_name", sdkName);
                sent.put("sdk_version", sdkVersion);
            }
        } catch (JSONException ignored) {
        }
        AppInfoResolveCompat.get().onEventV3(event, sent);
    }
}
