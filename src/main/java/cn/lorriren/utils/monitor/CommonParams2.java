package cn.lorriren.utils.monitor;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

/**
 * Passed as the session-id source at SDK init; getSessionId always returns null, so no session id
 * is supplied.
 */
public final class CommonParams2 implements SDKMonitor.IGetCommonParams {
    public static final cn.lorriren.utils.monitor.CommonParams2 INSTANCE = new cn.lorriren.utils.monitor.CommonParams2();

    private CommonParams2() {
    }

    @Override
    public final String getSessionId() {
        return null;
    }
}
