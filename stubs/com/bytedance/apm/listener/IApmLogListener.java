// Stand-in for the maker's APM SDK (not served by any registry): sees every monitor record.
package com.bytedance.apm.listener;

import org.json.JSONObject;

public interface IApmLogListener {
    void onLog(String logType, String apmLogJSON, JSONObject finalJSON);
}
