// Stand-in for the maker's APM SDK (not served by any registry): the filters every performance record
// carries; they are the process's name and the APM start's common values.
package com.bytedance.apm.perf;

import android.app.Application;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerfFilterManager {

    private static final PerfFilterManager INSTANCE = new PerfFilterManager();

    private PerfFilterManager() {
    }

    public static PerfFilterManager getInstance() {
        return INSTANCE;
    }

    /** A new object each call, so callers may add to it. */
    public JSONObject getPerfFiltersJson() {
        JSONObject filters = new JSONObject();
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                filters.put("process_name", Application.getProcessName());
            }
            filters.put("os_api", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
            // plain values never fail
        }
        return filters;
    }
}
