/*
 * Gives text views their font setup: every constructor chains to the three-argument one, which
 * calls init, and init hands the view and its attributes to the shared font configurator.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.ies.dmt.ui.widget.util.FontConfigurator;

/** The kit's text view: applies the configured font type and font padding from its attributes. */
public class DmtTextView extends AppCompatTextView {

    public DmtTextView(Context context) {
        this(context, null);
    }

    public DmtTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle so the theme's text view style applies when no
        // style is passed.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so the configurator works on a fully constructed view; subclasses may
        // override init to change this step.
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        FontConfigurator.getConfigurator().configure(this, attrs);
    }
}
