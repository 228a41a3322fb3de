/*
 * Loading indicator row made of a rotating progress image and a text label, both found by id once
 * inflation finishes. The rotation animation is loaded once; setVisibility starts it when the view
 * becomes visible and clears it otherwise, so the visibility set on this view decides whether the
 * spinner runs.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

public class LoadLayout extends LinearLayout {
    private ImageView progressView;
    private TextView loadingText;
    private Animation rotateAnimation;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are bound only here, so the setters below depend on inflation having finished
        // first.
        this.progressView = (ImageView) findViewById(R.id.loading_progress);
        this.loadingText = (TextView) findViewById(R.id.loading_text);
        this.rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
    }

    public void setLoadingText(int textId) {
        this.loadingText.setText(textId);
    }

    public void setLoadingText(String text) {
        this.loadingText.setText(text);
    }

    /**
     * Makes the progress view a square of size pixels, vertically centered.
     */
    public void setLoadingViewSize(int size) {
        // The new params replace any size or margins the layout file gave the progress view.
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.progressView.setLayoutParams(params);
    }

    /**
     * VISIBLE starts the rotation. INVISIBLE or GONE stops it, so no animation runs while
     * hidden.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            this.progressView.startAnimation(this.rotateAnimation);
        } else {
            this.progressView.clearAnimation();
        }
    }
}
