/*
 * Each call builds a CheckItem for doOnReady in VideoControlViewHolder, under the same label as
 * the onFragmentResume check.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object OverlayPlaybackReadyCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "处理harborBux10 系统应用叠加在抖音上时播放问题",
                "com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder",
                "doOnReady")
    }
}
