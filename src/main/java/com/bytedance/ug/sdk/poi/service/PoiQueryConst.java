/*
 * Lists the JSON keys that PoiServiceManager writes into its place-search and event-upload request
 * bodies. DATA is also used to read the data field of replies.
 */
package com.bytedance.ug.sdk.poi.service;

@SuppressWarnings("all")
class PoiQueryConst {
    static final String OFFSET = "offset";
    static final String PAGE = "page";
    static final String KEYWORDS = "keywords";
    static final String CITY = "city";
    static final String REGION = "region";
    static final String LANGUAGE = "language";
    static final String TYPES = "types";
    static final String LOCATION = "location";
    static final String RADIUS = "radius";
    static final String POI_ID = "poi_id";
    /**
     * The key is "device", and both request bodies always put 0 under it.
     */
    static final String DEVICE_PLATFORM = "device";
    static final String APP_VERSION = "appversion";
    static final String SDK_VERSION = "sdkversion";
    static final String APP_ID = "appid";
    static final String VID = "vid";
    static final String DID = "did";
    /**
     * Used both for the request timestamp in each body and for each operation's own time inside
     * event2.
     */
    static final String TIME_STAMP = "timestamp";
    static final String LOG_ID = "logid";
    static final String SCENARIO = "scenario";
    static final String LOCATION_ALLOWED = "location_allowed";
    static final String LOCATION_INSTALLED = "location_installed";
    static final String LOCATION_PRECISE = "location_precise";
    static final String RANK_BY = "rankby";
    /**
     * Holds the operations array serialized to a string, not nested as a JSON array.
     */
    static final String EVENT2 = "event2";
    static final String OPERATION = "operation";
    static final String EXTRA = "extra";
    static final String STEP = "step";
    static final String DATA = "data";
}
