/*
 * Each invocation yields a CheckItem that points at AmeSSActivity.onCreate, with its Chinese
 * description.
 */
package com.ss.android.ugc.aweme.checklist


object ChildModeCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "儿童模式接入时判断",
            "com.ss.android.ugc.aweme.base.activity.AmeSSActivity",
            "onCreate"
        )
    }
}
