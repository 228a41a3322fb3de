/*
 * Plays a swipe hint on a vertical pager: it shows a hint view and fake-drags the pager toward the
 * following pages by up to 30% of the screen height. The runnable reposts itself on a main-looper
 * handler. startTime marks the start of a cycle, and a value of 0 signals that a new cycle must be
 * set up. A cycle ends at 1300 ms and, after a 2000 ms pause, runs once more. cancel drops any
 * pending run, ends the drag, hides the hint and re-arms the repeat.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;

import java.util.ArrayList;

public final class PageHintAnimator implements Runnable {
    static final String TAG = PageHintAnimator.class.getSimpleName();
    final Handler handler;
    View hintView;
    final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    float lastOffset;
    /**
     * Number of repeats already scheduled; only the value 0 allows another cycle after one ends.
     */
    int repeatCount;
    /**
     * Maximum drag distance in pixels, 30% of screen height: a 2000 px screen gives 600.
     */
    int scrollRange;
    long startTime;
    final VerticalViewPager viewPager;
    ViewStub viewStub;

    public PageHintAnimator(VerticalViewPager vpView, ViewStub viewStub) {
        this.viewPager = vpView;
        this.handler = new Handler(Looper.getMainLooper());
        this.viewStub = viewStub;
    }

    private void resetState() {
        this.lastOffset = 0.0f;
        this.scrollRange = 0;
        this.startTime = 0;
    }

    public final void cancel() {
        // Clears every pending post of this runnable, the delayed repeat included, since the
        // handler belongs to this instance alone.
        this.handler.removeCallbacksAndMessages(null);
        resetState();
        if (this.viewPager.fakeDragging) {
            this.viewPager.endFakeDrag();
        }

        if (this.hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
        this.repeatCount = 0;
    }

    @Override
    public final void run() {
        // With no pages the run returns without reposting, which stops the animation until it is
        // posted again.
        if (this.viewPager.getChildCount() <= 0) {
            return;
        }
        // startTime 0 marks a new cycle: the hint is inflated from the stub once and then reused,
        // and the drag range is fixed for the cycle.
        if (this.startTime == 0) {
            if (this.hintView == null) {
                this.hintView = this.viewStub.inflate();
            }
            this.startTime = SystemClock.uptimeMillis();
            this.scrollRange = ((int) (((float) UIUtils.getScreenHeight(this.viewPager.getContext())) * 0.3f));
            VerticalViewPager verticalViewPager = this.viewPager;
            // Start a fake drag on the pager unless the user is already dragging it
            if (!verticalViewPager.beingDragged) {
                verticalViewPager.fakeDragging = true;
                verticalViewPager.setScrollState(1);
                verticalViewPager.lastMotionY = 0.0f;
                verticalViewPager.initialMotionY = 0.0f;
                VelocityTracker velocityTracker = verticalViewPager.velocityTracker;
                if (velocityTracker == null) {
                    verticalViewPager.velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                //Adownevent seeds the velocity tracker at coordinate 0.
                MotionEvent downEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
                verticalViewPager.velocityTracker.addMovement(downEvent);
                downEvent.recycle();
                verticalViewPager.fakeDragBeginTime = uptimeMillis;
            }
            // The next step is posted before the hint is shown; the fade code below starts it at
            // alpha near 0.
            this.handler.post(this);
            this.hintView.setVisibility(View.VISIBLE);
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            long start = this.startTime;
            long elapsed = uptimeMillis - start;
            // Phase one, 0 to 800 ms: the pager follows an ease-in-out curve up to the full range.
            if (elapsed < 800) {
                int range = this.scrollRange;
                if (this.viewPager.fakeDragging) {
                    long now = SystemClock.uptimeMillis();
                    float previousOffset = this.lastOffset;
                    // Offset is eased over the cycle's time: at 400 ms t is 0.5 and the curve
                    // gives 0.5, so a 600 px range yields 300 px.
                    float offset = this.lastOffset = this.interpolator.getInterpolation((((float) (now - start)) * 1.0f) / 800.0f) * range;
                    VerticalViewPager verticalViewPager2 = this.viewPager;
                    // delta is negative while the offset grows, so subtracting it raises scrollY
                    // by the step taken since the last run.
                    float delta = previousOffset - offset;
                    if (!verticalViewPager2.fakeDragging) {
                        throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
                    }
                    if (verticalViewPager2.adapter != null) {
                        verticalViewPager2.lastMotionY += delta;
                        float scrollY = verticalViewPager2.getScrollY() - delta;
                        float clientHeight = (float) verticalViewPager2.getClientHeight();
                        float topBound = verticalViewPager2.firstOffset * clientHeight;
                        float bottomBound = verticalViewPager2.lastOffset * clientHeight;
                        VerticalViewPager.ItemInfo itemInfo = verticalViewPager2.items.get(0);
                        ArrayList<VerticalViewPager.ItemInfo> items = verticalViewPager2.items;
                        VerticalViewPager.ItemInfo itemInfo2 = items.get(items.size() - 1);
                        // Bounds default to the first and last page offsets, but narrow to the
                        // first or last cached item when that item is not at the adapter's end.
                        if (itemInfo.position != 0) {
                            topBound = itemInfo.offset * clientHeight;
                        }
                        if (itemInfo2.position != verticalViewPager2.adapter.getCount() - 1) {
                            bottomBound = itemInfo2.offset * clientHeight;
                        }
                        if (scrollY < topBound) {
                            scrollY = topBound;
                        } else if (scrollY > bottomBound) {
                            scrollY = bottomBound;
                        }
                        float motionY = verticalViewPager2.lastMotionY;
                        int targetY = (int) scrollY;
                        // The fraction dropped by the int cast is added to lastMotionY, so it
                        // carries into the next step instead of being lost.
                        verticalViewPager2.lastMotionY = motionY + (scrollY - targetY);
                        verticalViewPager2.scrollTo(verticalViewPager2.getScrollX(), targetY);
                        verticalViewPager2.pageScrolled(targetY);
                        long eventTime = SystemClock.uptimeMillis();
                        // A move event, timed from the fake drag's begin time.
                        MotionEvent event = MotionEvent.obtain(verticalViewPager2.fakeDragBeginTime, eventTime, MotionEvent.ACTION_MOVE, 0.0f, verticalViewPager2.lastMotionY, 0);
                        verticalViewPager2.velocityTracker.addMovement(event);
                        event.recycle();
                    }
                }
                this.handler.post(this);
            } else if (elapsed < 1300) {
                this.handler.post(this);
            } else {
                this.hintView.setVisibility(View.GONE);
                if (this.viewPager.fakeDragging) {
                    this.viewPager.endFakeDrag();
                }
                // Only the first completed cycle schedules another one, 2000 ms later; resetState
                // makes that run set up a fresh cycle.
                if (this.repeatCount <= 0) {
                    resetState();
                    this.repeatCount++;
                    this.handler.postDelayed(this, 2000);
                }
            }
        }

        // Fade in over 0 to 300 ms and out over 1000 to 1300 ms; for example, alpha is 0.5 at 150
        // ms and again at 1150 ms.
        long elapsedSinceStart = (SystemClock.uptimeMillis() - this.startTime);
        if (elapsedSinceStart <= 300) {
            this.hintView.setAlpha((((float) elapsedSinceStart) * 1.0f) / 300.0f);
        } else if (elapsedSinceStart >= 1000 && elapsedSinceStart <= 1300) {
            this.hintView.setAlpha((((float) (1300 - elapsedSinceStart)) * 1.0f) / 300.0f);
        }
    }

    public final void setHintTranslationY(float translationY) {
        // Has no effect before the first run has inflated the hint view.
        if (this.hintView != null) {
            this.hintView.setTranslationY(translationY);
        }
    }
}
