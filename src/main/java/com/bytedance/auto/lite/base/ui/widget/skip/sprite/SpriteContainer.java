/*
 * Groups child sprites under one Sprite so a view can treat the whole spinner as a single
 * drawable. The children are built once, in the constructor, and get this container as their
 * callback, so their invalidations become the container's. Each colour, alpha, draw and animation
 * call goes to the container first and then to every child in order.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.bytedance.auto.lite.base.ui.widget.skip.Style;

/**
 * A sprite made of child sprites (from onCreateChild), which it draws, colours and starts,
 * pauses and stops together.
 */
public abstract class SpriteContainer extends Sprite {

    /**
     * In the second constructor this is set before onCreateChild runs, so a subclass can branch on
     * it there.
     */
    protected Style mStyle = Style.WAVE;
    private final Sprite[] sprites;

    public SpriteContainer() {
        // onCreateChild runs before the subclass's own field initializers, so it can rely only on
        // static constants and mStyle.
        sprites = onCreateChild();
        initCallBack();
    }

    public SpriteContainer(Style style) {
        mStyle = style;
        sprites = onCreateChild();
        initCallBack();
    }

    public abstract Sprite[] onCreateChild();

    private void initCallBack() {
        if (sprites != null) {
            for (Sprite sprite : sprites) {
                sprite.setCallback(this);
            }
        }
    }

    public int getChildCount() {
        return sprites == null ? 0 : sprites.length;
    }

    public Sprite getChildAt(int index) {
        // The loops never call this with null sprites, since getChildCount is 0 then.
        return sprites == null ? null : sprites[index];
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setColor(color);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the container's own empty shape first. The children are drawn after its scale has
        // been restored, so the container's scale does not apply to them.
        super.draw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            Sprite sprite = getChildAt(i);
            int count = canvas.save();
            sprite.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    public void start() {
        // With no animator of its own the super call does nothing; the children carry the
        // animation, each after its own start delay.
        super.start();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).stop();
        }
    }

    @Override
    public boolean isRunning() {
        // Counts as running if any child is running, even though the container has no animator.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isRunning()) {
                return true;
            }
        }
        return super.isRunning();
    }

    @Override
    public void pause() {
        super.pause();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).resume();
        }
    }
}
