/*
 * Builds a CheckItem whose method name "<init>" is the JVM name for a constructor, here the
 * constructor of CommentDialogFragment.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object WideCommentRatioCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱v2宽屏评论页占比",
                "com.ss.android.ugc.aweme.carplay.comment.CommentDialogFragment",
                "<init>")
    }
}
