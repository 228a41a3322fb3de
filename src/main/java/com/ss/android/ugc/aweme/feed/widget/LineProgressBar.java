/*
 * A FrameLayout that inflates its layout into itself and keeps the two line views from it. Both
 * lines start fully transparent, and a line width is taken from the screen.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;

public class LineProgressBar extends FrameLayout {
    private float lineWidth;
    private View container;
    private View lineUp;
    private View lineBelow;

    public LineProgressBar(Context context) {
        super(context);
        initViews(context);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        container = LayoutInflater.from(context)
                .inflate(R.layout.view_line_progress_bar, this);
        lineUp = container.findViewById(R.id.line_up);
        lineBelow = container.findViewById(R.id.line_below);

        // Both lines start invisible through alpha 0 rather than visibility, so they still take
        // part in layout.
        lineUp.setAlpha(0f);
        lineBelow.setAlpha(0f);

        // Screen width in pixels less 30 dp. On a 1080 px screen at density 3 this is 1080 - 90 =
        // 990.
        lineWidth = UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 30.0F);
    }
}
