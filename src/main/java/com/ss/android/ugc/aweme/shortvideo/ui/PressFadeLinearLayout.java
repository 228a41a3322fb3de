/*
 * Fades every child of a linear layout to half opacity on touch down, and back to full opacity on
 * up or cancel, using one ObjectAnimator per child over 100 ms. onInterceptTouchEvent returns the
 * flag set through setIntercept, so with true the layout gets touches its children would otherwise
 * consume. The down fade always starts from 1.0, while the restore in resetChildAlpha starts from
 * each child's current alpha.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class PressFadeLinearLayout extends LinearLayout {
    private boolean intercept = false;

    public PressFadeLinearLayout(Context context) {
        this(context, null);
    }

    public PressFadeLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PressFadeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.intercept;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int i = 0;
        int childCount;
        // Only down, up and cancel change alpha. Moves leave children at whatever
        // alpha they reached.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                resetChildAlpha();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                resetChildAlpha();
            }
        } else {
            childCount = getChildCount();
            while (i < childCount) {
                // Starts from 1.0 whatever the child shows now, so a child at 0.8 mid-restore
                // jumps to 1.0 before fading to 0.5.
                ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "alpha", new float[]{1.0f, 0.5f});
                animator.setDuration(100);
                animator.start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    }
                });
                i++;
            }
        }
        // The alpha animations never affect the return value, which comes from the base class.
        return super.onTouchEvent(motionEvent);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * Reading getAlpha as the start value lets a release during the down fade, say at 0.7, animate
     * from 0.7 to 1.0 with no jump.
     */
    private void resetChildAlpha() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.clearAnimation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, "alpha", new float[]{child.getAlpha(), 1.0f});
            animator.setDuration(100);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                }
            });
        }
    }
}
