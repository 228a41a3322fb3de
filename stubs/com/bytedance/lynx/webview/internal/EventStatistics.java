// Stand-in for the maker's TTWebView SDK (not served by any registry): hands the SDK's events to the
// host's EventListener (with the extension info added so far as their extra) and its reported data
// to the host's DataReportListener. One listener of each kind; registering again replaces it.
package com.bytedance.lynx.webview.internal;

import com.bytedance.lynx.webview.glue.EventType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventStatistics {
    private static volatile EventListener sEventListener;
    private static volatile DataReportListener sDataReportListener;
    private static final Map<String, String> sExtensionInfo = new ConcurrentHashMap<>();

    private EventStatistics() {
    }

    public static void registerEventListener(EventListener listener) {
        sEventListener = listener;
    }

    public static void registerDataReportListener(DataReportListener listener) {
        sDataReportListener = listener;
    }

    public static void addEventExtentionInfo(String key, String value) {
        if (key != null && value != null) {
            sExtensionInfo.put(key, value);
        }
    }

    public static void sendCategoryEvent(EventType type, Object metrics) {
        sendCommonEvent(type.getEventCode(), type.name(), metrics);
    }

    public static void sendCommonEvent(int type, String name, Object metrics) {
        EventListener listener = sEventListener;
        if (listener == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : sExtensionInfo.entrySet()) {
                extra.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
            // keys are never null
        }
        listener.onCommonEvent(type, name, metrics, extra);
    }

    public static void reportData(String webViewTag, Map<String, Object> data, Map<String, Object> nativeMetrics) {
        DataReportListener listener = sDataReportListener;
        if (listener != null) {
            listener.onReportData(webViewTag, data, nativeMetrics);
        }
    }
}
