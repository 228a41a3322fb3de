/*
 * Keeps the latest settings JSON in a single shared instance and answers string lookups from it.
 */
package com.bytedance.ug.sdk.poi.settings;

import org.json.JSONObject;

class PoiSettingsManager {
    private volatile JSONObject mSettingsData;

    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call, when the holder class is initialized.
         */
        private static PoiSettingsManager sPoiSettingsManager = new PoiSettingsManager();
    }

    public static PoiSettingsManager getInstance() {
        return InstanceHolder.sPoiSettingsManager;
    }

    private PoiSettingsManager() {
    }

    public String getString(String key, String defaultValue) {
        // Before any update, or after updating with null, each lookup returns the default; a
        // missing key does too.
        if (mSettingsData == null) {
            return defaultValue;
        }
        return mSettingsData.optString(key, defaultValue);
    }

    public void updateSettingsData(JSONObject settingsData) {
        mSettingsData = settingsData;
    }
}
