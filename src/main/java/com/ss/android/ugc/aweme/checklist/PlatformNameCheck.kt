/*
 * Invoking it returns a CheckItem naming MonitorReporter.getPlatformName, with its Chinese
 * description.
 */
package com.ss.android.ugc.aweme.checklist


object PlatformNameCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "端监控辅助函数",
            "com.ss.android.ugc.aweme.utils.MonitorReporter",
            "getPlatformName"
        )
    }
}
