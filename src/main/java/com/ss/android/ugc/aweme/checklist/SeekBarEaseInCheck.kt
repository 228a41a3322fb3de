/*
 * Builds a CheckItem for VideoViewHolder.easeInWidgets. SeekBarEaseOutCheck uses the same label
 * for easeOutWidgets in the same class.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SeekBarEaseInCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱2.0 当滑动进度条时宽屏版本无需执行widget_content的隐藏和展现动画",
                "com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder",
                "easeInWidgets")
    }
}
