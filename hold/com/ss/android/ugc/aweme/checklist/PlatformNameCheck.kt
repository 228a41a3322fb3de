package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.utils.MonitorReporter

/**
 * Check item for getPlatformName, with the class taken by reference.
 */
object PlatformNameCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "端监控辅助函数",
            MonitorReporter::class.java.name,
            "getPlatformName"
        )
    }
}
