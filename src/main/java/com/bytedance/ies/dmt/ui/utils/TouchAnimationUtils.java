/*
 * Installs touch listeners that give views press feedback: a fade to reduced opacity or a 1.2x
 * scale on ACTION_DOWN, undone on ACTION_UP or ACTION_CANCEL, each lasting 100 ms.
 * AlphaAnimTouchHandle uses a fixed 0.5 alpha and also passes events to an optional
 * GestureDetector and delegate listener. The static helpers install one-off anonymous listeners.
 * Each helper calls setOnTouchListener, so it replaces any touch listener the view already had.
 */
package com.bytedance.ies.dmt.ui.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchAnimationUtils {

    /**
     * A view holds only one touch listener, so this handle chains the fade, gesture detection and
     * a delegate inside a single onTouch.
     */
    public static class AlphaAnimTouchHandle implements View.OnTouchListener {
        private GestureDetector gestureDetector;
        private View.OnTouchListener onTouchListener;

        public static AlphaAnimTouchHandle obtain() {
            return new AlphaAnimTouchHandle();
        }

        /**
         * One instance is shared by every attached view, so its detector and delegate apply to all
         * of them. Null or empty input and null entries are skipped.
         */
        public void attachAlpha(View... views) {
            if (views != null && views.length > 0) {
                for (View view : views) {
                    if (view != null) {
                        view.setOnTouchListener(this);
                    }
                }
            }
        }

        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View v, MotionEvent event) {
            boolean consume = false;
            if (this.gestureDetector != null) {
                consume = this.gestureDetector.onTouchEvent(event);
            }
            // Cancel also restores opacity, so an interrupted touch doesn't leave the view dimmed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TouchAnimationUtils.alphaAnimateView(true, v, 0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    TouchAnimationUtils.alphaAnimateView(false, v, 0.5f);
                    break;
            }
            if (this.onTouchListener != null) {
                // The delegate's result is ORed in, so the event counts as consumed if either the
                // detector or the delegate took it. With neither set, the method returns false.
                consume |= this.onTouchListener.onTouch(v, event);
            }
            return consume;
        }

        public void setGestureDetector(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        public void setOnTouchListener(View.OnTouchListener onTouchListener) {
            this.onTouchListener = onTouchListener;
        }

    }


    public static void scaleAnimation(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TouchAnimationUtils.scaleAnimationView(view, true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        TouchAnimationUtils.scaleAnimationView(view, false);
                        break;
                }
                // Returning false leaves the event to the view's own touch handling, so its click
                // listener still fires.
                return false;
            }
        });
    }

    private static void scaleAnimationView(View view, boolean pressed) {
        // ViewPropertyAnimator starts from the current scale, so a release during the press
        // animation reverses smoothly back to 1.0.
        view.animate().scaleX(pressed ? 1.2f : 1.0f).scaleY(pressed ? 1.2f : 1.0f).setDuration(100).start();
    }

    public static void alphaAnimation(final View view, final float alpha) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TouchAnimationUtils.alphaAnimateView(true, view, alpha);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        TouchAnimationUtils.alphaAnimateView(false, view, alpha);
                        break;
                }
                return false;
            }
        });
    }


    private static void alphaAnimateView(boolean pressed, View view, float alpha) {
        // Start and end values are explicit. With alpha 0.5, a press animates from 1.0 to 0.5 and
        // a release from 0.5 to 1.0, jumping to the start value if an earlier fade is still
        // running.
        Animator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{pressed ? 1.0f : alpha, pressed ? alpha : 1.0f});
        alphaAnim.setDuration(100L);
        alphaAnim.start();
    }

    public static void alphaAnimation(View view) {
        alphaAnimation(view, 0.5f);
    }

}
