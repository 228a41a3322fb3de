/*
 * Holds at most one CommonComponent in a static field. It is built on first use for whatever
 * SpaceContext is current at that moment, and releaseComponent() drops it so the next
 * getComponent() builds a new one.
 */
package cn.lorriren.sdkcommon.di;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.utils.AppLog;

public final class CommonComponentFactory {
    private static CommonComponent component;

    public static synchronized CommonComponent getComponent() {
        if (component == null) {
            // The current space is read only when building, so a later change of space takes
            // effect only after releaseComponent().
            SpaceContext sdkSpace = SpaceContext.Companion.getCurrent();
            AppLog.debug("DiSdkCommon","buildComponent sdkSpace:" + sdkSpace );
            component = SdkCommonComponentImpl.builder()
                    .sdkSpace(sdkSpace)
                    .build();
        }
        return component;
    }

    /**
     * Only clears the reference: objects already handed out keep their old graph.
     */
    public static void releaseComponent() {
        component = null;
        AppLog.debug("DiSdkCommon","releaseComponent:");
    }

}
