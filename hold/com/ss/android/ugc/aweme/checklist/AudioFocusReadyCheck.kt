package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

/**
 * Check item for onReady; two other items share this same description.
 */
object AudioFocusReadyCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "greatWallBux 音频焦点抢占问题",
            VideoControlViewHolder::class.java.name,
            "onReady"
        )
    }
}
