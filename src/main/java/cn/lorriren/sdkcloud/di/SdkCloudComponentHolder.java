/*
 * Keeps one SdkCloudComponent in a static field. getComponent builds it from
 * CommonComponentFactory's component on first use while holding the class lock, and
 * releaseComponent clears it so the next call builds a new graph.
 */
package cn.lorriren.sdkcloud.di;

import cn.lorriren.sdkcommon.di.CommonComponentFactory;
import cn.lorriren.utils.AppLog;

public final class SdkCloudComponentHolder {

    private static SdkCloudComponent component;

    public synchronized static SdkCloudComponent getComponent() {
        if (component == null) {
            AppLog.debug("DiSdkCloud", "buildComponent:");
            component = DaggerSdkCloudComponent.builder().setCommonComponent(CommonComponentFactory.getComponent()).build();
        }
        return component;
    }

    public static void releaseComponent() {
        component = null;
        AppLog.debug("DiSdkCloud", "releaseComponent:");
    }
}
