// Stand-in for the maker's APM SDK (not served by any registry): takes the memory-maps sizes the
// crash SDK measures and records them with ApmAgent as a "maps_info" log.
package com.bytedance.apm.maps;

import com.bytedance.apm.ApmAgent;

import org.json.JSONObject;

import java.util.Properties;

public final class ApmMapsInfoApi {

    private ApmMapsInfoApi() {
    }

    public static void addMapInfo(Properties sizes) {
        if (sizes == null) {
            return;
        }
        JSONObject log = new JSONObject();
        for (String name : sizes.stringPropertyNames()) {
            try {
                log.put(name, sizes.getProperty(name));
            } catch (org.json.JSONException ignored) {
                // string values never fail
            }
        }
        ApmAgent.monitorCommonLog("maps_info", log);
    }
}
