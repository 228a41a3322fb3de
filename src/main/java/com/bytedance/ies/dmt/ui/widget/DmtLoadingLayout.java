/*
 * A FrameLayout with one ProgressBar centred in it at its natural size; setProgressBarInfo resizes
 * the spinner.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A centred spinner filling its parent; used as the loading state. */
public class DmtLoadingLayout extends FrameLayout {
    private final ProgressBar progressBar;

    public DmtLoadingLayout(Context context) {
        this(context, null);
    }

    public DmtLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the spinner's size in pixels. */
    public void setProgressBarInfo(int sizePx) {
        // The cast holds because the constructor added the bar with FrameLayout params; setting
        // them again makes the new size take effect in layout.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.width = sizePx;
        lp.height = sizePx;
        progressBar.setLayoutParams(lp);
    }
}
