package com.bytedance.ug.cloud;

import org.json.JSONObject;

/**
 * Sends one cloud event.
 */
interface IEventUploader {
    void onEvent(String event, JSONObject params);
}
