/*
 * Keeps a shape's scale, pivot, colour, alpha and draw bounds, and lazily builds and owns one
 * ValueAnimator. Bounds set by the view reach setDrawBounds through onBoundsChange, which also
 * fixes the pivot. draw scales the canvas about that pivot and calls drawSelf. Each animator frame
 * calls invalidateDrawable on the callback; for a sprite inside another sprite that callback is
 * the parent, so redraw requests climb up to the view.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * One animated shape of a loading spinner. It draws itself inside its draw bounds, scaled about
 * its pivot, and its animator (from onCreateAnimation) changes the scale over time.
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener,
        Animatable, Drawable.Callback {

    /**
     * Shared empty rectangle used until bounds arrive. setDrawBounds replaces the reference rather
     * than writing into it, so this instance stays empty.
     */
    private static final Rect ZERO_BOUNDS_RECT = new Rect();

    private float scale = 1f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * The pivot stays at (0, 0) until draw bounds are set.
     */
    private float pivotX;
    private float pivotY;
    private int animationDelay;
    private int alpha = 255;
    private int color = 0xFFFFFFFF;
    protected Rect drawBounds = ZERO_BOUNDS_RECT;
    /**
     * Null until the first start, and null again after stop.
     */
    private ValueAnimator animator;

    /** Builds this sprite's animator; null for a sprite that stays still. */
    public abstract ValueAnimator onCreateAnimation();

    /** Draws the shape inside getDrawBounds(), before any scaling. */
    protected abstract void drawSelf(Canvas canvas);

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Sets both axes, each of which invalidates, so one call redraws the shape uniformly.
     */
    public void setScale(float scale) {
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        invalidateSelf();
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        invalidateSelf();
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public Sprite setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
        return this;
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setDrawBounds(Rect drawBounds) {
        setDrawBounds(drawBounds.left, drawBounds.top, drawBounds.right, drawBounds.bottom, false);
    }

    /**
     * Sets where the shape is drawn. The shape scales about the centre of these bounds, or about
     * the middle of their bottom edge when alignBottom is true.
     */
    public void setDrawBounds(int left, int top, int right, int bottom, boolean alignBottom) {
        this.drawBounds = new Rect(left, top, right, bottom);
        this.pivotX = drawBounds.centerX();
        // For bounds (0, 0, 100, 40) the pivot is (50, 20), or (50, 40) with alignBottom.
        this.pivotY = alignBottom ? drawBounds.bottom : drawBounds.centerY();
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds);
    }

    /** The largest square centred in rect. */
    public Rect clipSquare(Rect rect) {
        int w = rect.width();
        int h = rect.height();
        int min = Math.min(w, h);
        int cx = rect.centerX();
        int cy = rect.centerY();
        // For a 100 by 60 rect at the origin: min is 60, the centre is (50, 30) and r is 30,
        // giving (20, 0, 80, 60). An odd side loses one pixel because r is rounded down.
        int r = min / 2;
        return new Rect(cx - r, cy - r, cx + r, cy + r);
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count keeps the scale from leaking into whatever the caller draws
        // next.
        int save = canvas.save();
        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    private ValueAnimator obtainAnimation() {
        // Built at most once between stops; the listener and start delay are attached here, so
        // every animator this sprite creates gets them.
        if (animator == null) {
            animator = onCreateAnimation();
            if (animator != null) {
                animator.addUpdateListener(this);
                animator.setStartDelay(animationDelay);
            }
        }
        return animator;
    }

    @Override
    public void start() {
        ValueAnimator anim = obtainAnimation();
        if (anim != null && !anim.isStarted()) {
            anim.start();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.end();
            // Dropping the animator makes the next start call onCreateAnimation again, so the
            // start delay applies afresh.
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        // A paused animator counts as not running.
        return animator != null && animator.isStarted() && !animator.isPaused();
    }

    /** Holds the animation where it is; resume() goes on from there. */
    public void pause() {
        if (animator != null && animator.isStarted()) {
            animator.pause();
        }
    }

    public void resume() {
        // With no animator, resume behaves like start and builds one; an animator that is started
        // and not paused is left alone.
        if (animator == null) {
            start();
        } else if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames only ask for a redraw through the callback; with no callback set, the frame has
        // no effect.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A child sprite's invalidation is passed on as this sprite's own, up to its own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
