/*
 * Unlike the other checks, this one takes its class name from StatusConstants::class.java.name, so
 * renaming or moving that class updates the name here.
 */
package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.carplay.utils.StatusConstants
import kotlin.jvm.functions.Function0

internal object ScreenDpCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "屏幕适配DP",
                StatusConstants::class.java.name,
                "getTargetDP")
    }
}
