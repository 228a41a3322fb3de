/*
 * Key names looked up in the settings JSON for the POI host and key.
 */
package com.bytedance.ug.sdk.poi.settings;

class PoiSettingsConst {
    static final String POI_API_HOST = "poi_api_host";
    static final String POI_SECRET_KEY = "poi_secret_key";
}
