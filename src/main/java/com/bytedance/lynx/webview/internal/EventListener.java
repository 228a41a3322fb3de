/*
 * Two event channels, common and crucial, each taking a type, key, value and JSON extra.
 */
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

public interface EventListener {
    void onCommonEvent(int type, String key, Object value, JSONObject extra);

    void onCrucialEvent(int type, String key, Object value, JSONObject extra);
}
