/*
 * Builds a settings row by inflating the subclass's layout and adding it as a child of this frame.
 */
package com.bytedance.ies.dmt.ui.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A settings row whose right part comes from the subclass's layout ({@link #getRightLayoutId()}). */
public abstract class SettingItemBase extends FrameLayout {
    /** The inflated right part. */
    protected View view;

    public SettingItemBase(Context context) {
        this(context, null);
    }

    public SettingItemBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor, so getRightLayoutId is called before subclass
        // fields are set and must not depend on them.
        initView(context);
    }

    protected abstract int getRightLayoutId();

    protected void initView(Context context) {
        // Inflated with this as parent but not attached, so the layout's params fit a FrameLayout;
        // addView then attaches it.
        view = LayoutInflater.from(context).inflate(getRightLayoutId(), this, false);
        addView(view);
    }
}
