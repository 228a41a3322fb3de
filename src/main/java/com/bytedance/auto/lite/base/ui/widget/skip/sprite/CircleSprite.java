/*
 * Draws a circle centred in its draw bounds, with a radius of half the shorter side. It has no
 * animator of its own, so a subclass adds movement by overriding onCreateAnimation.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A filled circle inside its draw bounds. */
public class CircleSprite extends ShapeSprite {
    @Override
    public android.animation.ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        float radius = Math.min(getDrawBounds().width(), getDrawBounds().height()) / 2f;
        canvas.drawCircle(getDrawBounds().centerX(), getDrawBounds().centerY(), radius, paint);
    }
}
