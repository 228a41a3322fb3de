/*
 * Each call builds a CheckItem for PlayerController.resume, the same target as ResumePlaybackCheck
 * but under a _wide label.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object WideResumePlaybackCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "supperapp_v2_wide 恢复播放不判断车速",
                "com.ss.android.ugc.aweme.player.PlayerController",
                "resume")
    }
}
