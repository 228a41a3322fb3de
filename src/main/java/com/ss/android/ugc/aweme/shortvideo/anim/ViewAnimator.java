package com.ss.android.ugc.aweme.shortvideo.anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations of the video pages.
 */
public final class ViewAnimator {
    /** How long a fade takes, in ms. */
    private static final long FADE_DURATION = 300L;

    private ViewAnimator() {
    }

    /** Fades the view's alpha from one value to another; nothing happens without a view. */
    public static void animateAlpha(View view, float from, float to) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(FADE_DURATION);
        animator.start();
    }
}
