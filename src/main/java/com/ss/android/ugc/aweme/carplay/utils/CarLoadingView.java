package com.ss.android.ugc.aweme.carplay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.ies.dmt.ui.widget.IScreenSizeView;

/**
 * The loading state of CarStatusView: a spinner centred in the view, or, once a screen height is
 * given, centred in the top screen-height of a view taller than the screen (a status view inside a
 * long scrolling page).
 */
public class CarLoadingView extends FrameLayout implements IScreenSizeView {
    private final ProgressBar progressBar;
    private int screenHeight;

    public CarLoadingView(Context context) {
        this(context, null);
    }

    public CarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A height in pixels to centre the spinner in; 0 centres it in the whole view. */
    @Override
    public void setUseScreenHeight(int useScreenHeight) {
        this.screenHeight = Math.max(0, useScreenHeight);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (screenHeight > 0 && bottom - top > screenHeight) {
            int height = progressBar.getMeasuredHeight();
            int spinnerTop = (screenHeight - height) / 2;
            progressBar.layout(progressBar.getLeft(), spinnerTop, progressBar.getRight(), spinnerTop + height);
        }
    }
}
