/*
 * Sets circular rounding right after construction, so every avatar is clipped round.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * A user's avatar: a remote image drawn as a circle.
 */
public class AvatarImageView extends RemoteImageView {
    public AvatarImageView(Context context) {
        super(context);
        roundAsCircle();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAsCircle();
    }

    /**
     * Replaces any rounding from XML attributes with a bare circle, which drops a border set
     * there.
     */
    private void roundAsCircle() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
