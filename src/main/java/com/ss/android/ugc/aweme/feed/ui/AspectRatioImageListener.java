package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.ControllerListener;

/**
 * Resizes the view's width to keep the loaded image's aspect ratio at the view's current layout
 * height.
 */
public final class AspectRatioImageListener implements ControllerListener {

    private View view;

    private Context context;

    @Override
    public final void onSubmit(String str, Object obj) {
    }

    @Override
    public final void onIntermediateImageSet(String str, Object obj) {
    }

    @Override
    public final void onRelease(String str) {
    }

    @Override
    public final void onIntermediateImageFailed(String str, Throwable th) {
    }

    @Override
    public final void onFailure(String str, Throwable th) {
    }

    @Override
    public final void onFinalImageSet(String str, Object obj, Animatable animatable) {
        com.facebook.imagepipeline.image.ImageInfo f = (com.facebook.imagepipeline.image.ImageInfo) obj;
        if (f != null) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // For example, an image of 400x300 in a view 150 high gives a width of 400 * (150 /
            // 300) = 200.
            int width = (int) (((float) f.getWidth()) * (((float) layoutParams.height) / ((float) f.getHeight())));
            // Layout params are reassigned only when the width actually changes.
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
