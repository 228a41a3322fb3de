/*
 * Builds a CheckItem for the VideoViewHolder constructor, which is written with the JVM method
 * name "<init>".
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object WideVideoDescCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "supperapp_v2_wide 视频描述展示",
                "com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder",
                "<init>")
    }
}
