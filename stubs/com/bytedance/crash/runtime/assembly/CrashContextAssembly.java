// Stand-in for the maker's crash SDK "Npth" (not served by any registry): completes a crash report
// with its type, the process's common params and the time it was assembled.
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashBody;

import org.json.JSONObject;

public final class CrashContextAssembly {

    private static final CrashContextAssembly INSTANCE = new CrashContextAssembly();

    private CrashContextAssembly() {
    }

    public static CrashContextAssembly getInstance() {
        return INSTANCE;
    }

    public CrashBody assemblyCrash(CrashType type, CrashBody body) {
        body.put("crash_type", type != null ? type.name() : null);
        body.put("common", new JSONObject(NpthBus.getCommonParams().getParamsMap()));
        body.put("assembly_time", System.currentTimeMillis());
        return body;
    }
}
