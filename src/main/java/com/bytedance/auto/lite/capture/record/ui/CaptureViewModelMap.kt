/*
 * Clamps an Int into 0..3, so -2 becomes 0 and 7 becomes 3.
 */
package com.bytedance.auto.lite.capture.record.ui

import androidx.arch.core.util.Function

internal class CaptureViewModelMap : Function<Int, Int> {
    override fun apply(p1: Int): Int = p1.coerceIn(0, 3)
}
