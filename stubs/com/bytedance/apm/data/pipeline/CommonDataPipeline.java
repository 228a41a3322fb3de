// Stand-in for the maker's APM SDK (not served by any registry): the pipe that takes the SDK's records
// and hands them on; here they go to ApmAgent's records (the stand-in keeps them in memory and logs
// them), an exception log under its log type, a performance record under its service name.
package com.bytedance.apm.data.pipeline;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.data.type.ExceptionLogData;
import com.bytedance.apm.data.type.PerfData;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonDataPipeline {

    private static final CommonDataPipeline INSTANCE = new CommonDataPipeline();

    private CommonDataPipeline() {
    }

    public static CommonDataPipeline getInstance() {
        return INSTANCE;
    }

    public void handle(ExceptionLogData data) {
        if (data != null) {
            ApmAgent.monitorCommonLog(data.logType, data.data);
        }
    }

    public void handle(PerfData data) {
        if (data == null) {
            return;
        }
        JSONObject log = new JSONObject();
        try {
            log.put("scene", data.scene);
            log.put("values", data.values);
            log.put("status", data.status);
            log.put("extra", data.logExtr);
            log.put("filters", data.filters);
        } catch (JSONException ignored) {
            // objects never fail
        }
        ApmAgent.monitorCommonLog(data.serviceName, log);
    }
}
