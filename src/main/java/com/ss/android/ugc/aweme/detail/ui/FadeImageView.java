/*
 * An ImageView that keeps its selected flag in its own field: setSelected stores it and isSelected
 * returns it, without going through the superclass state. The constructors chain to the
 * three-argument one with defStyleAttr 0, and the empty ImageListener is only stored.
 */
package com.ss.android.ugc.aweme.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FadeImageView extends ImageView {

    public interface ImageListener {

    }

    private boolean selected;

    public ImageListener listener;

    public FadeImageView(Context context) {
        this(context, null);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
