// Stand-in for the maker's APM SDK (not served by any registry): completes a performance record before it
// enters the pipeline: its filters start from the common performance filters.
package com.bytedance.apm.perf;

import com.bytedance.apm.data.type.PerfData;

import org.json.JSONObject;

public final class CommonDataAssembly {

    private CommonDataAssembly() {
    }

    /** withPerfFilters: start from PerfFilterManager's filters; otherwise from none. */
    public static void wrapFilters(PerfData data, boolean withPerfFilters) {
        data.filters = withPerfFilters ? PerfFilterManager.getInstance().getPerfFiltersJson() : new JSONObject();
    }
}
