/*
 * Resizes a view's width once its final image is set, keeping the image's aspect ratio at the
 * view's current layout height; the other loading callbacks do nothing.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.ControllerListener;

public final class AspectRatioImageListener implements ControllerListener {

    private View view;

    private Context context;

    @Override
    public final void onSubmit(String id, Object callerContext) {
    }

    @Override
    public final void onIntermediateImageSet(String id, Object info) {
    }

    @Override
    public final void onRelease(String id) {
    }

    @Override
    public final void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
    }

    @Override
    public final void onFinalImageSet(String id, Object info, Animatable animatable) {
        com.facebook.imagepipeline.image.ImageInfo imageInfo = (com.facebook.imagepipeline.image.ImageInfo) info;
        if (imageInfo != null) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Width is image width times layout height over image height, truncated to int: an
            // 800x600 image in a view 300 pixels tall gives 800 * 300 / 600 = 400.
            int width = (int) (((float) imageInfo.getWidth()) * (((float) layoutParams.height) / ((float) imageInfo.getHeight())));
            // Params are reapplied only when the width changes, since setLayoutParams requests a
            // new layout.
            if (width != layoutParams.width) {
                layoutParams.width = width;
                this.view.setLayoutParams(layoutParams);
            }
        }
    }

    public AspectRatioImageListener(View view, Context context) {
        this.view = view;
        this.context = context;
    }
}
