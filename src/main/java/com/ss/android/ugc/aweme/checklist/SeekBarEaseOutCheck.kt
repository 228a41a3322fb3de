/*
 * Each call returns a new CheckItem for VideoViewHolder.easeOutWidgets, under the same label as
 * the easeInWidgets check.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SeekBarEaseOutCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱2.0 当滑动进度条时宽屏版本无需执行widget_content的隐藏和展现动画",
                "com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder",
                "easeOutWidgets")
    }
}
