/*
 * Returns VISIBLE only for p1 false and p2 true; every other pair gives INVISIBLE.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.View

internal object CaptureViewModelVisibilityBack : Function2<Boolean, Boolean, Int> {
    override fun invoke(p1: Boolean, p2: Boolean): Int = if (!p1 && p2) View.VISIBLE else View.INVISIBLE
}
