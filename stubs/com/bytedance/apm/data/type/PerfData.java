// Stand-in for the maker's APM SDK (not served by any registry): a performance record of one service
// (e.g. "fps") in one scene, with its values, status, extra log and filters.
package com.bytedance.apm.data.type;

import org.json.JSONObject;

public class PerfData {
    public final String serviceName;
    public final String scene;
    public final JSONObject values;
    public final JSONObject status;
    public final JSONObject logExtr;
    public JSONObject filters;

    public PerfData(String serviceName, String scene, JSONObject values, JSONObject status, JSONObject logExtr) {
        this.serviceName = serviceName;
        this.scene = scene;
        this.values = values;
        this.status = status;
        this.logExtr = logExtr;
    }
}
