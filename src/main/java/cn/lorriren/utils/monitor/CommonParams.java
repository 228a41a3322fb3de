/*
 * Singleton supplying the SDK monitor's common-params callback, whose session id is always null.
 */
package cn.lorriren.utils.monitor;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

public final class CommonParams implements SDKMonitor.IGetCommonParams {
    public static final cn.lorriren.utils.monitor.CommonParams INSTANCE = new cn.lorriren.utils.monitor.CommonParams();

    private CommonParams() {
    }

    @Override
    public final String getSessionId() {
        return null;
    }
}
