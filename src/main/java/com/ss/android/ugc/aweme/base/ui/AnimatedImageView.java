/*
 * Sets a new Fresco controller for each URI, so animated images start playing as soon as they
 * decode, with no manual start call.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * A remote image that plays animated images (GIF, animated WebP) by itself once they are loaded.
 */
public class AnimatedImageView extends RemoteImageView {
    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Passing the current controller as the old one lets Fresco reuse it when the view is
        // rebound. Auto-play starts the animation once the frames arrive.
        setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .build());
    }
}
