/*
 * Builds a horizontal back button from the view_back layout, with a vertically centred icon and
 * label. The label size can be taken from the contentTextSize XML attribute. When
 * CarModelDetector.isAudioSupplier() is true, both children are drawn dimmed.
 */
package com.ss.android.ugc.aweme.carplay.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

public class BackView extends LinearLayout {
    public ImageView backIcon;
    public TextView backText;
    /**
     * Alpha applied to both children on audio-supplier devices; 0.7 leaves them 70% opaque.
     */
    float dimmedAlpha = 0.7F;
    /**
     * Label size in pixels; zero means the attribute was absent, and the size from the layout is
     * kept.
     */
    private float textSize = 0.0f;

    public BackView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BackView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reads the BackView styleable, letting defStyleAttr supply defaults for attributes the
        // XML does not set.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R
                .styleable.BackView, defStyleAttr, 0);
        if (attributes != null) {
            textSize = attributes.getDimension(R.styleable.BackView_contentTextSize, 0.0f);
        }
        attributes.recycle();
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_back, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.backText = (TextView) findViewById(R.id.tv_back);
        if (textSize > 0.0F) {
            // getDimension has already converted the attribute to pixels, so the size is set in
            // pixel units to avoid scaling it a second time.
            backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (CarModelDetector.isAudioSupplier()) {
            backIcon.setAlpha(dimmedAlpha);
            backText.setAlpha(dimmedAlpha);
        }
    }
}
