package com.bytedance.auto.lite20.uishell.ui.widget.timepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * One wheel of the date picker: a NumberPicker whose values are shown through the formatter set by
 * DatePicker (e.g. "2024年", "3月"), that cannot be typed into and whose wheel can be stopped from
 * wrapping.
 */
class NumberPickerEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
