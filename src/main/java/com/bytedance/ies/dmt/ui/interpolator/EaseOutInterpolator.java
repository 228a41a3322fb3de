package com.bytedance.ies.dmt.ui.interpolator;

import android.view.animation.Interpolator;

/** Starts fast and slows down towards the end (quadratic ease-out). */
public class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
