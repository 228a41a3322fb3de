/*
 * Returns a fresh CheckItem for VideoControlViewHolder.onReady, reusing the description text of
 * the other AudioFocus checks.
 */
package com.ss.android.ugc.aweme.checklist


object AudioFocusReadyCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "greatWallBux 音频焦点抢占问题",
            "com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder",
            "onReady"
        )
    }
}
