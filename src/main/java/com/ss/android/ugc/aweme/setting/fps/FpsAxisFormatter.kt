/*
 * Labels chart axis ticks as whole numbers by truncating the value, so 3.7 shows as "3".
 */
package com.ss.android.ugc.aweme.setting.fps

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter

class FpsAxisFormatter : DefaultAxisValueFormatter(1) {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return value.toInt().toString()
    }
}
