package com.bytedance.auto.lite.base.ui.widget.skip.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A filled rectangle the size of its draw bounds. */
public class RectSprite extends ShapeSprite {
    @Override
    public android.animation.ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(getDrawBounds(), paint);
    }
}
