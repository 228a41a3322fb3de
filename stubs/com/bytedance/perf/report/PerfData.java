// Stand-in for the maker's newer perf collectors (not served by any registry): one performance event of the collectors
// (a block, an fps value, dropped frames) on its way to the app's reporter.
package com.bytedance.perf.report;

import org.json.JSONObject;

public class PerfData {
    public final String type;
    public JSONObject extraValues;
    public JSONObject extraStatus;
    public JSONObject filters;
    public JSONObject logExtr;

    public PerfData(String type) {
        this.type = type;
    }
}
