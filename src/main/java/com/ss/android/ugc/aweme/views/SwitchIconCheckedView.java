package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch at the right of a setting row; setChecked shows the setting's state.
 */
public class SwitchIconCheckedView extends SwitchCompat {
    public SwitchIconCheckedView(Context context) {
        super(context);
    }

    public SwitchIconCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
