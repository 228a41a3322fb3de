/*
 * Image span that centres its drawable vertically on the text line. getSize reshapes the line's
 * font metrics around the drawable and reports the bounds' right edge as the width. draw
 * translates the canvas so the image sits at the midpoint of ascent and descent. setTranslateX
 * shifts the drawing horizontally without changing the reported width.
 */
package com.bytedance.ies.dmt.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Use CenterImageSpan(能够将图片保持textview中央对齐)
 */
public class CenterImageSpan extends ImageSpan {
    private int translateX;

    public CenterImageSpan(Context context, int resId) {
        super(context, resId);
    }

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is the midpoint between the baseline-relative ascent and descent, minus half the
        // drawable height. For example, y=100, ascent=-30 and descent=8 give 89, and a bounds
        // bottom of 20 puts the image top at 79.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x + this.translateX, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The line extent is centred on the drawable but lifted by a quarter of the font
            // height. For example, a drawable 40 high and a font 20 high give top -25 and bottom
            // 15.
            int top = -(drHeight / 2 + fontHeight / 4);
            int bottom = drHeight / 2 - fontHeight / 4;
            fm.ascent = top;
            fm.top = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right;
    }

    public void setTranslateX(int translateX) {
        this.translateX = translateX;
    }
}
