/*
 * Holds the negative string codes that the service reports to callers for local failures. They
 * cover an invalid query, a missing host, a request exception and an unparseable reply.
 */
package com.bytedance.ug.sdk.poi.service;

class PoiConst {
    static final String QUERY_PARAM_ERROR = "-1";
    static final String BASE_URL_ERROR = "-2";
    static final String NETWORK_REQUEST_EXCEPTION = "-3";
    static final String RESPONSE_PARSE_EXCEPTION = "-4";

    private PoiConst() {
    }
}
