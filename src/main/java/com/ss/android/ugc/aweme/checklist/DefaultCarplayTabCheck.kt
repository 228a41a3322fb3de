/*
 * Invoking it returns a CheckItem targeting DefaultCarplayTabInfo.create, given as a fully
 * qualified class name.
 */
package com.ss.android.ugc.aweme.checklist


object DefaultCarplayTabCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "Feed页上方Tab显示",
            "com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo",
            "create"
        )
    }
}
