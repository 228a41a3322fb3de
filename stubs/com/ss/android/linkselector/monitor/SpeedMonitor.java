// Stand-in for the maker's link-selector SDK (not served by any registry): the record of one host
// speed measurement, as JSON for the monitor event.
package com.ss.android.linkselector.monitor;

import com.ss.android.linkselector.model.Host;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedMonitor {
    private final JSONObject json = new JSONObject();

    public SpeedMonitor(String url, Host host, int statusCode, long sortTime, long startTime, String logId,
            Exception exception, boolean isSuccess) {
        try {
            json.put("url", url).put("host", host.getHost()).put("status", statusCode).put("duration", sortTime)
                    .put("start", startTime).put("log_id", logId).put("success", isSuccess)
                    .put("error", exception == null ? null : exception.toString());
        } catch (JSONException ignored) {
            // keys are never null
        }
    }

    public JSONObject toJson() {
        return json;
    }
}
