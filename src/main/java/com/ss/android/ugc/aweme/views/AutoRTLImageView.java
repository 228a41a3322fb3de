package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon (a back or close arrow) that is drawn mirrored in right-to-left layouts.
 */
public class AutoRTLImageView extends AppCompatImageView {
    public AutoRTLImageView(Context context) {
        super(context);
        mirror();
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mirror();
    }

    private void mirror() {
        if (getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            setScaleX(-1f);
        }
    }
}
