/*
 * Draws a white, anti-aliased filled circle centred in its bounds, with a radius that animates
 * between 2 dp and 4 dp. grow and shrink each start a new ValueAnimator from a fixed end point.
 * Each frame stores the animated value in radius and invalidates, so draw repaints at the new
 * size. The intrinsic size is set from the largest circle.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.applog.GlobalContext;

public final class ThumbDrawable extends Drawable {
    /**
     * Both radii are converted to pixels when the class loads, so GlobalContext must already hold
     * a context by then.
     */
    private static final float maxRadius = UIUtils.dip2Px(GlobalContext.getContext(), 4.0f);
    static final float minRadius = UIUtils.dip2Px(GlobalContext.getContext(), 2.0f);
    /**
     * Package-visible so VideoSeekBar can snap it back to minRadius without an animation.
     */
    float radius = minRadius;
    private final Paint paint = new Paint();

    public ThumbDrawable() {
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    private void onShrinkFrame(ValueAnimator valueAnimator) {
        this.radius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        invalidateSelf();
    }

    private void onGrowFrame(ValueAnimator valueAnimator) {
        this.radius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        invalidateSelf();
    }

    public final void grow(long duration) {
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(minRadius, maxRadius);
        radiusAnimator.addUpdateListener(animator -> onGrowFrame(animator));
        radiusAnimator.setDuration(duration);
        radiusAnimator.start();
    }

    public final void shrink(long duration) {
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(maxRadius, minRadius);
        radiusAnimator.addUpdateListener(animator -> onShrinkFrame(animator));
        radiusAnimator.setDuration(duration);
        radiusAnimator.start();
    }

    public final void draw(Canvas canvas) {
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), this.radius, this.paint);
    }

    public final int getIntrinsicHeight() {
        // Truncates the radius before doubling: a 10.5 px radius gives 20.
        return (int) maxRadius * 2;
    }

    public final int getIntrinsicWidth() {
        // Doubles before truncating: a 10.5 px radius gives 21.
        return (int) (maxRadius * 2.0f);
    }

    public final int getOpacity() {
        // The circle leaves its corners transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
