/*
 * Builds a CheckItem whose label, class and method strings are the same as FragmentPauseCheck's,
 * so the two give items with identical text.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object FragmentPauseCheckCopy : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱2.0 当Fragment进入onPause时，不要暂停视频播放",
                "com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder",
                "onFragmentPause")
    }
}
