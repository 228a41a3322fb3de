/*
 * Forces circular rounding on every constructor path while keeping the rounding settings given in
 * XML, such as a border colour and width.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * A remote image drawn as a circle (music covers, avatars): Fresco rounds it as a circle.
 */
public class CircleImageView extends RemoteImageView {
    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Editing the existing params keeps whatever the layout set; only when none exist is a bare
     * circle made. The params are then set back so the hierarchy applies the change.
     */
    private void init() {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = RoundingParams.asCircle();
        } else {
            params.setRoundAsCircle(true);
        }
        getHierarchy().setRoundingParams(params);
    }
}
