/*
 * Builds a new CheckItem on each invocation, pairing its Chinese description with
 * VideoControlViewHolder.onFragmentResume.
 */
package com.ss.android.ugc.aweme.checklist


object AudioFocusFragmentResumeCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "greatWallBux 音频焦点抢占问题",
            "com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder",
            "onFragmentResume"
        )
    }
}
