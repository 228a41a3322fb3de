/*
 * Builds a CheckItem for onStartTrackingTouch on DetailFragmentPanel$4. That is the binary name of
 * a nested class, assembled here by string concatenation.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SeekBarStartTouchCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "进度条拖拽有区分",
                "com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel" + "\$4",
                "onStartTrackingTouch")
    }
}
