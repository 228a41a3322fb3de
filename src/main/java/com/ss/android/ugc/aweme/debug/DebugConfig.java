/*
 * Debug features count as open when the app tracker reports a debug build or its channel equals
 * "local_test".
 */
package com.ss.android.ugc.aweme.debug;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.aweme.framework.core.AppTracker;

/**
 * 调试配置类
 */
public class DebugConfig {

    /**
     * 开启调试
     * @return true 开启，false 不开启
     */
    public static boolean isOpen() {
        return AppTracker.get().isDebug() || StringUtils.equal(AppTracker.get().getChannel(), "local_test");
    }
}
