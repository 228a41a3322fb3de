/*
 * A WebView that adds nothing to SSWebView: its constructors forward their arguments, and its
 * single override passes the value through unchanged.
 */
package com.ss.android.ugc.aweme.carplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.ies.bullet.ui.common.view.SSWebView;

public class CarPlayWebView extends SSWebView {
    public CarPlayWebView(Context context) {
        super(context);
    }

    public CarPlayWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CarPlayWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Delegates straight to SSWebView, so over-scroll behaves exactly as it does in the
     * superclass.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
    }
}
