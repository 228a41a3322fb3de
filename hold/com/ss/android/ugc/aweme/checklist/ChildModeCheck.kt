package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * Check item for onCreate; SpeedWarningBackgroundCheck points at the same class.
 */
object ChildModeCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "儿童模式接入时判断",
            AmeSSActivity::class.java.name,
            "onCreate"
        )
    }
}
