/*
 * Draws a circular avatar with a thin ring whose colour is picked at runtime. The ring is added to
 * the rounding params that the circle base class already set up.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.RoundingParams;

/**
 * A round avatar with a border ring; setBorderColor takes a colour resource.
 */
public class AvatarWithBorderView extends CircleImageView {
    private static final float BORDER_WIDTH_DP = 1.5f;

    public AvatarWithBorderView(Context context) {
        super(context);
    }

    public AvatarWithBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarWithBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBorderColor(int colorResId) {
        RoundingParams params = getHierarchy().getRoundingParams();
        // Falls back to a fresh circle when no rounding exists, so the ring is always drawn around
        // a circle.
        if (params == null) {
            params = RoundingParams.asCircle();
        }
        // Converts 1.5 dp to pixels: at density 2.0 the ring is 3 px wide, and at 3.0 it is 4.5
        // px.
        float width = BORDER_WIDTH_DP * getResources().getDisplayMetrics().density;
        params.setBorder(ContextCompat.getColor(getContext(), colorResId), width);
        getHierarchy().setRoundingParams(params);
    }
}
