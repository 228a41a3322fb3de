/*
 * Targets invoke on VideoControlFragmentPanel$onNetStateChanged$1; the escaped dollar signs stop
 * Kotlin from reading them as string templates.
 */
package com.ss.android.ugc.aweme.checklist


object NetStateChangedCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "bux10 VideoControlFragmentPanel#isFront方法改写，activity处于paused就认为在后台",
            "com.ss.android.ugc.aweme.feed.panel.VideoControlFragmentPanel\$onNetStateChanged\$1",
            "invoke"
        )
    }
}
