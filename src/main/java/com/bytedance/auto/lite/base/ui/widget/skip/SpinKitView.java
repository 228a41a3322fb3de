/*
 * Hosts a Sprite drawable in a ProgressBar so it shows and animates like a spinner. The
 * constructor turns the attributes into a Style and a colour, then hands SpriteFactory's result to
 * setIndeterminateDrawable. That method keeps the sprite in mSprite, paints it and starts it if
 * the view is visible. Afterwards, visibility changes and detaching start or stop that same
 * sprite.
 */
package com.bytedance.auto.lite.base.ui.widget.skip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.Sprite;

/**
 * A loading spinner: an indeterminate ProgressBar that draws the sprite of its style
 * (app:SpinKit_Style, wave by default) in its colour (app:SpinKit_Color). pause() holds the
 * animation and resume() goes on with it.
 */
public class SpinKitView extends ProgressBar {

    /**
     * Maps the SpinKit_Style attribute value to a style by its index in this array.
     */
    private static final Style[] STYLES = {Style.WAVE, Style.CIRCLE, Style.WAVE_PAUSE, Style.WAVE_PAUSE_UNEVEN};

    private Style mStyle;
    private int mColor;
    private Sprite mSprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView, defStyleAttr, 0);
        int style = a.getInt(R.styleable.SpinKitView_SpinKit_Style, 0);
        // An index outside the array, whether negative or too large, falls back to WAVE instead of
        // throwing.
        mStyle = style >= 0 && style < STYLES.length ? STYLES[style] : Style.WAVE;
        // Opaque white when the attribute is not set.
        mColor = a.getColor(R.styleable.SpinKitView_SpinKit_Color, 0xFFFFFFFF);
        a.recycle();
        setIndeterminate(true);
        setIndeterminateDrawable(SpriteFactory.create(mStyle, context));
    }

    public Style getStyle() {
        return mStyle;
    }

    public void setColor(int color) {
        mColor = color;
        if (mSprite != null) {
            mSprite.setColor(color);
        }
        invalidate();
    }

    /**
     * Returns the tracked sprite, or null when no Sprite has been set as the drawable.
     */
    public Sprite getIndeterminateDrawable() {
        return mSprite;
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // A drawable that is not a Sprite is shown as it is, and mSprite keeps whatever it held
        // before.
        if (!(d instanceof Sprite)) {
            super.setIndeterminateDrawable(d);
            return;
        }
        // Stops the previous sprite so its animator does not keep running after being replaced;
        // passing the same sprite again leaves it running.
        if (mSprite != null && mSprite != d) {
            mSprite.stop();
        }
        mSprite = (Sprite) d;
        super.setIndeterminateDrawable(d);
        mSprite.setColor(mColor);
        // Starts only when the view itself is visible; otherwise onVisibilityChanged starts it
        // later.
        if (getVisibility() == VISIBLE) {
            mSprite.start();
        }
    }

    /** Holds the animation; the sprite keeps its current shape. */
    public void pause() {
        if (mSprite != null) {
            mSprite.pause();
        }
    }

    /** Goes on with a held animation, or starts it. */
    public void resume() {
        if (mSprite != null) {
            mSprite.resume();
        }
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mSprite != null) {
            // Starting requires the view and all its ancestors to be shown, while stopping happens
            // on any non-visible value. A visible view under a hidden parent therefore neither
            // starts nor stops here.
            if (visibility == VISIBLE && isShown()) {
                mSprite.start();
            } else if (visibility != VISIBLE) {
                mSprite.stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator once the view leaves the window; attaching again does not restart it
        // here.
        super.onDetachedFromWindow();
        if (mSprite != null) {
            mSprite.stop();
        }
    }
}
