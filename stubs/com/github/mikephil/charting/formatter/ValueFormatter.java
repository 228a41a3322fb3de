// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an open library that no
// registry here serves), only the parts the FPS chart screen uses:
// turns values into the labels of axes and bars.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ValueFormatter {
    /** The label of an axis position. */
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(value);
    }

    /** The label drawn at a bar. */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf(value);
    }
}
