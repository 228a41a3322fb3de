// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the headers saved per aid
// while the app ran, read back when a crash is reported at the next start. Nothing saves headers in
// this stand-in, so a read finds none.
package com.bytedance.crash.runtime;

import org.json.JSONObject;

public final class RuntimeContext {

    private static final RuntimeContext INSTANCE = new RuntimeContext();

    private RuntimeContext() {
    }

    public static RuntimeContext getInstance() {
        return INSTANCE;
    }

    /** The header saved for aid between startTime and endTime, or null. */
    public JSONObject read(String aid, long startTime, long endTime) {
        return null;
    }
}
