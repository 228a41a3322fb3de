/*
 * As a Function0, the object can be called like a function, and each call returns a fresh
 * CheckItem for AudioManagerHelper.isFront.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object AudioFrontCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "bux10 audioManagerHelper#isFront方法改写，activity处于paused就认为在后台",
                "com.ss.android.ugc.aweme.utils.AudioManagerHelper",
                "isFront")
    }
}
