package com.ss.android.ugc.aweme.shortvideo.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations of the short-video screens.
 */
public final class ViewAnimator {
    private static final long ALPHA_DURATION = 300L;

    private ViewAnimator() {
    }

    /**
     * Fades the view from one alpha to another. A view faded out to 0 is made INVISIBLE at the end,
     * so it no longer takes touches.
     */
    public static ObjectAnimator animateAlpha(final View view, float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(ALPHA_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (to != 0.0f) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (to == 0.0f) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.start();
        return animator;
    }
}
