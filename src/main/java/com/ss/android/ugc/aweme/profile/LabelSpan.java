/*
 * getSize and draw both take the paint's ascent-to-descent height through scaledWidth, so the
 * width reserved in the line matches the width painted.
 */
package com.ss.android.ugc.aweme.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws a label drawable (e.g. the ad mark) in place of the spanned text, scaled to the line's
 * text height and centred on it.
 */
public class LabelSpan extends ReplacementSpan {
    private final Drawable drawable;

    public LabelSpan(Context context, int drawableRes) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A drawable that failed to load takes no room and draws nothing.
        if (drawable == null) {
            return 0;
        }
        // fm is left as given, so the span does not change the line's height.
        int height = Math.round(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        return scaledWidth(height);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = Math.round(metrics.descent - metrics.ascent);
        int width = scaledWidth(height);
        // y is the baseline and ascent is negative, so the drawable's top sits at the font's top.
        int drawTop = Math.round(y + metrics.ascent);
        drawable.setBounds(0, 0, width, height);
        canvas.save();
        // The canvas is moved rather than the bounds; save and restore keep the move from shifting
        // later drawing.
        canvas.translate(x, drawTop);
        drawable.draw(canvas);
        canvas.restore();
    }

    private int scaledWidth(int height) {
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size is drawn square.
        if (intrinsicHeight <= 0 || intrinsicWidth <= 0) {
            return height;
        }
        return Math.round(intrinsicWidth * (height / (float) intrinsicHeight));
    }
}
