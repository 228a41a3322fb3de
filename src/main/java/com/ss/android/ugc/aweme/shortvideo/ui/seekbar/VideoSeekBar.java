/*
 * Seek bar that expands its thumb and cross-fades its progress drawable while the user seeks, then
 * shrinks back two seconds after release unless a new drag is under way. startTransition and
 * reverseTransition drive a ThumbDrawable and a TransitionDrawable together. Both are guarded by
 * isTransitioning, so each direction runs only once per state change. Touch moves reach the base
 * seek bar only after the finger has travelled past the touch slop horizontally. Callers register
 * through setSeekBarChangeListener, and the internal listener forwards every callback to them.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.R;

public class VideoSeekBar extends AppCompatSeekBar {
    SeekBar.OnSeekBarChangeListener changeListener;
    private float initialDownX;
    private TransitionDrawable progressDrawable;
    private int touchSlop;
    private final ThumbDrawable thumb = new ThumbDrawable();
    /**
     * True while the expanded look is shown or growing, so repeated calls do not restart the
     * animations.
     */
    private boolean isTransitioning = false;
    /**
     * While true, only reverseTransition(true) can shrink the bar; the 2 s auto-hide passes false
     * and is ignored.
     */
    private boolean isPinned = false;
    private boolean draggingDisabled = false;
    /**
     * Set once a move passes the slop and cleared on down, up and cancel; the delayed hide reads
     * it.
     */
    boolean beingDragged = false;

    public VideoSeekBar(Context context) {
        super(context);
        init();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void init() {
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The resource must be a TransitionDrawable; a null result ends in the
        // IllegalStateException below.
        TransitionDrawable transitionDrawable = (TransitionDrawable) ContextCompat.getDrawable(getContext(), R.drawable.transition_seekbar_progress);
        this.progressDrawable = transitionDrawable;
        if (transitionDrawable != null) {
            transitionDrawable.setCrossFadeEnabled(true);
            setProgressDrawable(this.progressDrawable);
            setThumb(this.thumb);
            // Replacing this listener through setOnSeekBarChangeListener would drop the
            // transitions and the forwarding, so outside code uses setSeekBarChangeListener.
            setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                private void hideIfNotDragging() {
                    if (!VideoSeekBar.this.beingDragged) {
                        VideoSeekBar.this.reverseTransition(false);
                    }
                }

                public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (VideoSeekBar.this.changeListener != null) {
                        VideoSeekBar.this.changeListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }

                public final void onStartTrackingTouch(SeekBar seekBar) {
                    VideoSeekBar.this.startTransition(false);
                    if (VideoSeekBar.this.changeListener != null) {
                        VideoSeekBar.this.changeListener.onStartTrackingTouch(seekBar);
                    }
                }

                public final void onStopTrackingTouch(SeekBar seekBar) {
                    // The 2000 ms delay keeps the expanded look briefly after release. If a new
                    // drag has set beingDragged by then, the hide is skipped.
                    VideoSeekBar.this.getHandler().postDelayed(() -> hideIfNotDragging(), 2000);
                    if (VideoSeekBar.this.changeListener != null) {
                        VideoSeekBar.this.changeListener.onStopTrackingTouch(seekBar);
                    }
                }
            });
            // Returning true consumes the event before onTouchEvent runs, so a disabled bar
            // ignores touches.
            setOnTouchListener((view, event) -> isTouchBlocked(view, event));
            return;
        }
        throw new IllegalStateException("drawable should not be null");
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        String tag = "delegateTouch";
        Logger.i(tag, "seekbar touched: " + actionMasked);
        if (actionMasked !=MotionEvent.ACTION_DOWN) {
            if (actionMasked !=MotionEvent.ACTION_UP) {
                if (actionMasked ==MotionEvent.ACTION_MOVE) {
                    float x = motionEvent.getX();
                    float xDiff = x - this.initialDownX;
                    Logger.i(tag, "x: " + x + " mInitialDownX:" + this.initialDownX);
                    Logger.i(tag, "beingDragged: " + this.beingDragged + " xDiff:" + xDiff + "  mTouchSlop:" + this.touchSlop);
                    // With a down at x 100 and a slop of 16, a move to 110 is swallowed and a move
                    // to 120 starts the drag. Later moves are forwarded even if they return within
                    // the slop.
                    if (!this.beingDragged && Math.abs(xDiff) > ((float) this.touchSlop)) {
                        this.beingDragged = true;
                        Logger.i(tag, "beingDragged true");
                    }
                    if (this.beingDragged) {
                        super.onTouchEvent(motionEvent);
                    }
                    return true;
                } else if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    // Other actions, such as a second pointer, are consumed without reaching the
                    // base class.
                    return true;
                }
            }
            // Up and cancel always reach the base class so it can end tracking, and they
            // reset the drag flag for the next gesture.
            super.onTouchEvent(motionEvent);
            this.beingDragged = false;
        } else {
            // Down keeps the start x for the slop check and still goes to the base class.
            this.beingDragged = false;
            this.initialDownX = motionEvent.getX();
            super.onTouchEvent(motionEvent);
        }
        return true;
    }

    public void setDraggingDisable(boolean disabled) {
        this.draggingDisabled = disabled;
        if (disabled) {
            // mutate keeps the alpha change from spreading to other drawables sharing the same
            // state; alpha 0 hides the thumb without removing it.
            getThumb().mutate().setAlpha(0);
        } else {
            getThumb().mutate().setAlpha(255);
        }
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.changeListener = onSeekBarChangeListener;
    }

    private boolean isTouchBlocked(View view, MotionEvent motionEvent) {
        return this.draggingDisabled;
    }

    public final void startTransition(boolean pinned) {
        // A pinned call on an already expanded bar only sets the pin and starts no animation.
        if (pinned) {
            this.isPinned = true;
        }
        if (!this.isTransitioning) {
            this.isTransitioning = true;
            this.thumb.grow(100);
            this.progressDrawable.startTransition(100);
        }
    }

    public final void reverseTransition(boolean pinned) {
        if (pinned) {
            this.isPinned = false;
        }
        if (this.isTransitioning && !this.isPinned) {
            this.isTransitioning = false;
            this.thumb.shrink(100);
            this.progressDrawable.reverseTransition(100);
        }
    }

    public final void resetThumb() {
        ThumbDrawable thumbDrawable = this.thumb;
        // Snaps to the small thumb and the first drawable layer without animation and sets
        // progress to 0; isPinned is left as it was.
        thumbDrawable.radius = ThumbDrawable.minRadius;
        thumbDrawable.invalidateSelf();
        this.progressDrawable.resetTransition();
        this.isTransitioning = false;
        setProgress(0);
    }
}
