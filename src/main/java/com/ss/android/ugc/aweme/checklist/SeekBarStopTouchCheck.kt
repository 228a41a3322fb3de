/*
 * Each call builds a CheckItem for onStopTrackingTouch, using the same DetailFragmentPanel$4 class
 * and the same label as SeekBarStartTouchCheck.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SeekBarStopTouchCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "进度条拖拽有区分",
                "com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel" + "\$4",
                "onStopTrackingTouch")
    }
}
