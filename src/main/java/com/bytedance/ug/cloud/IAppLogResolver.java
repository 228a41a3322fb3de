package com.bytedance.ug.cloud;

import org.json.JSONObject;

/**
 * The event log the cloud events go to (AppLog, the BD tracker, or none).
 */
interface IAppLogResolver {
    void onEventV3(String event, JSONObject params);
}
