/*
 * Resolves the POI API host and key by preferring values in the latest settings JSON and falling
 * back to defaults copied from the client config's dependency. Both sources are read on each get
 * call, so setDefaultConfig and updateSettingsData may run in either order.
 */
package com.bytedance.ug.sdk.poi.settings;

import com.bytedance.ug.sdk.poi.client.PoiSearchConfig;
import com.bytedance.ug.sdk.poi.depend.IPoiDepend;

import org.json.JSONObject;

public class PoiSettingsApi {
    /**
     * Volatile so that a default set on one thread is seen by getters running on others.
     */
    private static volatile String sDefaultPoiApiHost;

    private static volatile String sDefaultPoiSecretKey;

    private PoiSettingsApi() {
    }

    public static String getHost() {
        return PoiSettingsManager.getInstance().getString(PoiSettingsConst.POI_API_HOST, sDefaultPoiApiHost);
    }

    public static String getSecretKey() {
        return PoiSettingsManager.getInstance().getString(PoiSettingsConst.POI_SECRET_KEY, sDefaultPoiSecretKey);
    }

    public static void setDefaultConfig(PoiSearchConfig poiSearchConfig) {
        if (poiSearchConfig == null) {
            return;
        }
        IPoiDepend poiDepend = poiSearchConfig.getPoiDepend();
        // A null config or a null dependency keeps the earlier defaults.
        if (poiDepend != null) {
            sDefaultPoiApiHost = poiDepend.getHost();
            sDefaultPoiSecretKey = poiDepend.getSecretKey();
        }
    }

    public static void updateSettingsData(JSONObject settingsData) {
        PoiSettingsManager.getInstance().updateSettingsData(settingsData);
    }
}
