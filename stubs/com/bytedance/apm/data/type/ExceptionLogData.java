// Stand-in for the maker's APM SDK (not served by any registry): an exception-kind log (a block, a slow
// method stack): its log type and its values.
package com.bytedance.apm.data.type;

import org.json.JSONObject;

public class ExceptionLogData {
    public final String logType;
    public final JSONObject data;

    public ExceptionLogData(String logType, JSONObject data) {
        this.logType = logType;
        this.data = data;
    }
}
