/*
 * Builds a CheckItem for focusStatusChanged, using the same BuxBaseApplication$3 class and the
 * same label as FocusLossPermanentCheck.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object FocusStatusChangedCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "处理harborBux10 media session release时机问题",
                "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication$3",
                "focusStatusChanged")
    }
}
