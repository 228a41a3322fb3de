/*
 * Invoking it builds a CheckItem naming BaseListFragmentPanel.handlePlay, under the description
 * shared with the other AudioFocus checks.
 */
package com.ss.android.ugc.aweme.checklist


object AudioFocusHandlePlayCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "greatWallBux 音频焦点抢占问题",
            "com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel",
            "handlePlay"
        )
    }
}
