// Stand-in for the maker's TTWebView SDK (not served by any registry): the SDK's JSON switches. The
// engine's config download is not rebuilt and nothing in the tree gives a config, so the store is
// empty and every read gives its default.
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

public final class JsonConfigManager {
    private static final JsonConfigManager INSTANCE = new JsonConfigManager();

    private final JSONObject config = new JSONObject();

    private JsonConfigManager() {
    }

    public static JsonConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getIntByKey(String key, int defValue) {
        return config.optInt(key, defValue);
    }

    public boolean getBooleanByKey(String key) {
        return getBooleanByKey(key, false);
    }

    public synchronized boolean getBooleanByKey(String key, boolean defValue) {
        return config.optBoolean(key, defValue);
    }

    public synchronized String getStringByKey(String key, String defValue) {
        return config.optString(key, defValue);
    }

    /** A feature's switch for one process type: the feature's object keyed by the type number. */
    public synchronized boolean getProcessFeature(String feature, int processType, boolean defValue) {
        JSONObject byProcess = config.optJSONObject(feature);
        return byProcess == null ? defValue : byProcess.optBoolean(String.valueOf(processType), defValue);
    }
}
