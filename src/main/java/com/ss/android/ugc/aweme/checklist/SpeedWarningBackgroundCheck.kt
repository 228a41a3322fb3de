/*
 * Returns a CheckItem for AmeSSActivity.onEvent, the same class that ChildModeCheck names, but
 * with a different method.
 */
package com.ss.android.ugc.aweme.checklist


object SpeedWarningBackgroundCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "车速提醒框的背景蒙层区别",
            "com.ss.android.ugc.aweme.base.activity.AmeSSActivity",
            "onEvent"
        )
    }
}
