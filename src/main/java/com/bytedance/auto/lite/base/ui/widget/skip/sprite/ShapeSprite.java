package com.bytedance.auto.lite.base.ui.widget.skip.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A sprite drawn as one filled shape in its colour, faded by its alpha. */
public abstract class ShapeSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    protected final void drawSelf(Canvas canvas) {
        int color = getColor();
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * getAlpha() / 255f));
        drawShape(canvas, paint);
    }
}
