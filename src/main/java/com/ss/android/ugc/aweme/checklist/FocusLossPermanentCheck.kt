/*
 * Builds a CheckItem for focusLossPermanently on BuxBaseApplication$3, which is the JVM binary
 * name of a class nested inside BuxBaseApplication.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object FocusLossPermanentCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "处理harborBux10 media session release时机问题",
                "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication$3",
                "focusLossPermanently")
    }
}
