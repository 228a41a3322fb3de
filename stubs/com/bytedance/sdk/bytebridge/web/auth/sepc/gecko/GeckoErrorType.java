// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the errors the
// Gecko rule authorization reports.
package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko;

public enum GeckoErrorType {
    GECKO_AUTH_MISSING_INFO,
    GECKO_AUTH_FOUND_LOCAL_FILE_URL,
    GECKO_AUTH_RUNTIME_EXCEPTION,
    GECKO_FETCH_AUTH_RULE_RUNTIME_EXCEPTION,
    GECKO_PARSE_RESPONSE_RUNTIME_EXCEPTION
}
