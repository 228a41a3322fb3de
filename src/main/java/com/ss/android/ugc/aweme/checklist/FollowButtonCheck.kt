/*
 * Builds a CheckItem whose method name is "<init>", the JVM name for a constructor, here the
 * constructor of FeedFollowButton.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object FollowButtonCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱v2宽屏feed流关注按钮区分",
                "com.ss.android.ugc.aweme.feed.widget.FeedFollowButton",
                "<init>")
    }
}
