/*
 * Collects the string constants of the POI network layer. These are the two relative request paths
 * appended to the base URL, the scheme prefix put before the configured host, and the JSON keys
 * read from search and event replies.
 */
package com.bytedance.ug.sdk.poi.network;

@SuppressWarnings("all")
public class PoiNetworkConst {
    /**
     * Appended to getBaseUrl() for place searches, while event uploads use POI_EVENT_PATH.
     */
    public static final String POI_RELATIVE_PATH = "/poi/api/searchplace";
    public static final String POI_EVENT_PATH = "/api/stats/query_event";

    public static final String PAGE = "page";
    public static final String LENGTH = "length";
    public static final String TOTAL = "total";
    public static final String SIZE = "size";
    /**
     * This key is read from the search reply's data object. The event reply's log id is read from
     * ID instead.
     */
    public static final String LOG_ID = "logid";
    public static final String POI = "poi";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION = "location";
    public static final String ADDRESS = "address";
    public static final String DISTRICT = "district";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String COUNTRY = "country";
    public static final String FORMATTED_ADDRESS = "formatted_address";
    public static final String TEL = "tel";
    public static final String DISTANCE = "distance";
    public static final String SERVICE_ID = "service_id";
    public static final String CODE = "code";
    /**
     * The reply's message key is spelled "mesg", not "message".
     */
    public static final String MESSAGE = "mesg";
    /**
     * Put in front of the configured host, so the host is expected without a scheme.
     */
    public static final String HTTPS = "https://";
}
