package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo

/**
 * Check item for create, with the class taken by reference.
 */
object DefaultCarplayTabCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "Feed页上方Tab显示",
            DefaultCarplayTabInfo::class.java.name,
            "create"
        )
    }
}
