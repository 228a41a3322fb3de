/*
 * Converts dp to pixels as a Float with 0.5 added, so 10 dp at density 1.5 gives 15.5 and later
 * truncation rounds.
 */
package com.bytedance.auto.lite.base.util

import android.content.Context

fun dp2px(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f)
