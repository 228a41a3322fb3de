/*
 * Gives back a new CheckItem pointing at the showErrorToast method of PlayFlowController,
 * referenced only by string names.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object ErrorToastCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "宿主为火山时使用定制的toast",
                "com.ss.android.ugc.aweme.player.PlayFlowController",
                "showErrorToast")
    }
}
