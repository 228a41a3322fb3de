/*
 * Shows bar value labels as whole numbers by truncation, so 59.9 appears as "59", not one decimal
 * place.
 */
package com.ss.android.ugc.aweme.setting.fps

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class FpsValueFormatter : DefaultValueFormatter(1) {
    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        return value.toInt().toString()
    }
}
