// Stand-in for the maker's APM SDK (not served by any registry): whether a kind of record is sampled. The
// sampling settings come from the server, which is not here, so a kind is sampled when its log type
// is on in ApmAgent (on once Apm has started).
package com.bytedance.apm.samplers;

import com.bytedance.apm.ApmAgent;

public final class SamplerHelper {

    private SamplerHelper() {
    }

    public static boolean getPerfFpsAllowSwitch(String type, String scene) {
        return ApmAgent.getLogTypeSwitch(type);
    }

    public static boolean getPerfSecondStageSwitch(String type) {
        return ApmAgent.getLogTypeSwitch(type);
    }
}
