/*
 * Image view that always measures as a square whose side is its own measured width.
 */
package com.ss.android.ugc.aweme.carplay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored after the normal pass: a view measured at 200x120 is reset to
        // 200x200, so the height follows the width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
