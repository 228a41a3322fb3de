/*
 * Dims every child of a frame layout to half opacity while the layout is pressed, and animates
 * them back to full opacity on release or cancel. The fade runs in onTouchEvent. That method only
 * sees a gesture the children leave unhandled, unless setIntercept(true) makes
 * onInterceptTouchEvent claim it. Each animation lasts 100 ms and runs on a hardware layer.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PressFadeFrameLayout extends FrameLayout {
    public PressFadeFrameLayout(Context context) {
        this(context, null);
    }

    public PressFadeFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PressFadeFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Returned as-is by onInterceptTouchEvent, so while true the layout takes every touch from its
     * children.
     */
    private boolean intercept = false;

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.intercept;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        View child;
        int childCount;
        int i;
        // On down each child restarts from full alpha and dims to 0.5 over 100 ms, so every
        // press fades from the same level.
        if (action == MotionEvent.ACTION_DOWN) {
            childCount = getChildCount();
            for (i = 0; i < childCount; i++) {
                child = getChildAt(i);
                child.clearAnimation();
                child.setAlpha(1.0f);
                child.animate().alpha(0.5f).setDuration(100).withLayer().start();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Up and cancel both restore full alpha from wherever the press fade stopped.
            childCount = getChildCount();
            for (i = 0; i < childCount; i++) {
                child = getChildAt(i);
                child.clearAnimation();
                child.animate().alpha(1.0f).setDuration(100).withLayer().start();
            }
        }
        // The base result decides whether later events of the gesture arrive here. When it is
        // false on down, as for a layout that is not clickable, the up that restores alpha never
        // comes.
        return super.onTouchEvent(motionEvent);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
