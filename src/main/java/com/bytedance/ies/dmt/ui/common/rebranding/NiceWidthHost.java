package com.bytedance.ies.dmt.ui.common.rebranding;

import android.widget.TextView;

/** Measures the width that all views of the host's kind share (see NiceWidthCaches). */
public interface NiceWidthHost {
    int measureNiceWidth(TextView textView);
}
