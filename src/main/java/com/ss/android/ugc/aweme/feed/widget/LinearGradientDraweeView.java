/*
 * Image view that paints a vertical colour gradient over a band at the bottom of the drawn image,
 * with the band height and both colours taken from XML attributes.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

public class LinearGradientDraweeView extends AnimatedImageView {
    private LinearGradient gradient;
    private int gradientHeight;
    private int startColor;
    private int endColor;
    private Paint paint = new Paint();

    public LinearGradientDraweeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LinearGradientDraweeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinearGradientDraweeView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LinearGradientDraweeView);
        this.startColor = typedArray.getColor(R.styleable.LinearGradientDraweeView_start_color, 0);
        this.endColor = typedArray.getColor(R.styleable.LinearGradientDraweeView_end_color, 0);
        // All three attributes default to 0, and a height of 0 turns the overlay off.
        this.gradientHeight = typedArray.getDimensionPixelSize(R.styleable.LinearGradientDraweeView_lg_height, 0);
        typedArray.recycle();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.gradientHeight > 0) {
            // Top of the band: for a view 400 pixels tall with a 100-pixel gradient, the band runs
            // from y 300 to 400, with startColor at the top and endColor at the bottom.
            int height = getHeight() - this.gradientHeight;
            // The shader is built on the first draw and reused, so its vertical range stays fixed
            // at the height the view had then.
            if (this.gradient == null) {
                this.gradient = new LinearGradient(0.0f, (float) height, 0.0f, (float) getHeight(), new int[]{this.startColor, this.endColor}, null, Shader.TileMode.CLAMP);
                this.paint.setShader(this.gradient);
            }
            canvas.drawRect(0.0f, (float) height, (float) getWidth(), (float) getHeight(), this.paint);
        }
    }
}
