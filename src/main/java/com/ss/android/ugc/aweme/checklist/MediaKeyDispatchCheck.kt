/*
 * Yields a CheckItem for AlertState.disposeKeyEvent, taking the class name from the AlertState
 * class reference rather than from a string literal.
 */
package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.carplay.state.AlertState

object MediaKeyDispatchCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "多媒体按键的区别判断",
            AlertState::class.java.name,
            "disposeKeyEvent"
        )
    }
}
