/*
 * A TextView that plays a short exit animation, loaded from a resource, and hides itself when any
 * animation on it ends. Callers either replay the loaded animation in place, or give a point and
 * make the view rise from it while fading, timed by the loaded animation's duration. A failed load
 * leaves the animation null, and both show calls then do nothing.
 */
package com.ss.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ss.android.newmedia.R;

/**
 * ActionAnimView
 * 显示动作动画的View
 *
 */
public class ActionAnimView extends TextView {
    private Animation mAnimation;

    /** Constructor **/

    public ActionAnimView(Context context) {
        super(context);
        // Only this constructor hides the view at creation; views inflated from XML keep their
        // declared visibility until their first animation ends.
        onAnimationEnd();
        try {
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.action_exit);
        } catch (Exception e) {
            mAnimation = null;
        }

    }

    public ActionAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.action_exit);
        } catch (Exception e) {
            mAnimation = null;
        }
    }

    public ActionAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.action_exit);
        } catch (Exception e) {
            mAnimation = null;
        }
    }

    public void loadAnimation(int id) {
        try {
            // Replaces the animation used by later calls; an invalid id is caught and leaves null,
            // which turns both show methods into no-ops.
            mAnimation = AnimationUtils.loadAnimation(getContext(), id);
        } catch (Exception e) {
            mAnimation = null;
        }
    }

    @Override
    protected void onAnimationEnd() {
        setVisibility(View.INVISIBLE);
    }

    public void showActionAnim() {
        if (mAnimation == null) {
            return;
        }
        // Cancelling and resetting first makes a repeated call restart from the beginning instead
        // of continuing a run in progress.
        clearAnimation();
        mAnimation.reset();
        setVisibility(View.VISIBLE);
        startAnimation(mAnimation);
    }

    public void showActionAnim(int x, int y) {
        if (mAnimation == null) {
            return;
        }
        clearAnimation();
        int w = getWidth();
        int h = getHeight();
        // Offsets, relative to the view's layout position, put its bottom centre at (x, y): with
        // x=100, y=200, w=40, h=20 the view starts at (80, 180) and rises to (80, 160), one height
        // up.
        int left = x - w / 2;
        int top = y - h;
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (float) left,
                TranslateAnimation.ABSOLUTE, (float) left, TranslateAnimation.ABSOLUTE,
                (float) top, TranslateAnimation.ABSOLUTE, (float) (top - h));
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(ta);
        animationSet.addAnimation(aa);
        // The loaded animation supplies only the duration here; its own transforms are not
        // applied.
        animationSet.setDuration(mAnimation.getDuration());
        setVisibility(View.VISIBLE);
        startAnimation(animationSet);
    }
}
