package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * Check item for onEvent; ChildModeCheck points at the same class.
 */
object SpeedWarningBackgroundCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "车速提醒框的背景蒙层区别",
            AmeSSActivity::class.java.name,
            "onEvent"
        )
    }
}
