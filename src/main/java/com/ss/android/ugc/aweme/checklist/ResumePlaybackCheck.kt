/*
 * Builds a CheckItem for PlayerController.resume. WideResumePlaybackCheck names the same method
 * under a label with a _wide prefix.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object ResumePlaybackCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "supperapp_v2 恢复播放不判断车速",
                "com.ss.android.ugc.aweme.player.PlayerController",
                "resume")
    }
}
