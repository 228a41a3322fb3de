// Stand-in for the maker's crash SDK "Npth" (not served by any registry): adds the header values that
// other SDKs in the app register. None registers any here, so the header is left as it is.
package com.bytedance.crash.entity;

import org.json.JSONObject;

public final class HeaderCombiner {

    private HeaderCombiner() {
    }

    public static void expandHeader(JSONObject header) {
    }
}
