package com.bytedance.ug.sdk.poi.client;

import com.bytedance.ug.sdk.poi.manager.HostCommonService;
import com.bytedance.ug.sdk.poi.model.PoiSearch;
import com.bytedance.ug.sdk.poi.model.PoiSearchQuery;
import com.bytedance.ug.sdk.poi.model.PoiSearchResult;
import com.bytedance.ug.sdk.poi.settings.PoiSettingsApi;
import com.bytedance.ug.sdk.poi.utils.Logger;

import org.json.JSONObject;

/**
 * Static entry point for the SDK: setup, search, logging and settings.
 */
public class PoiSearchApi {

    /**
     * Initialize the PoiSDK
     *
     * @param poiSearchConfig the configuration of the PoiSDK
     */
    public static void init(PoiSearchConfig poiSearchConfig) {
        // Call this before searching. The config is handed to HostCommonService, which the cache
        // and search code read from.
        HostCommonService.setPoiSearchConfig(poiSearchConfig);
    }

    /**
     * search poi sync, don't invoke in main thread
     * @param poiSearchQuery the query of poi search
     * @return PoiSearchResult the result of poi search
     */
    public static PoiSearchResult searchPoiSync(PoiSearchQuery poiSearchQuery) {
        // Each call builds a new PoiSearch, so no search state is shared between calls at this
        // level.
        PoiSearch poiSearch = new PoiSearch(poiSearchQuery);
        return poiSearch.searchPoiSync();
    }

    /**
     * search poi async
     * @param poiSearchQuery the query of poi search
     * @param listener the listener of poi search
     */
    public static void searchPoiAsync(PoiSearchQuery poiSearchQuery, PoiSearchListener listener) {
        PoiSearch poiSearch = new PoiSearch(poiSearchQuery);
        poiSearch.searchPoiAsync(listener);
    }

    /**
     * set poiSDK to open print logger or not
     * @param debug true to print or not
     */
    public static void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }


    /**
     * you can update the poiSDK settings by this method
     * @param jsonObject the poiSDK settings
     */
    public static void updateSettings(JSONObject jsonObject) {
        // Passes the settings straight to PoiSettingsApi.
        PoiSettingsApi.updateSettingsData(jsonObject);
    }
}
