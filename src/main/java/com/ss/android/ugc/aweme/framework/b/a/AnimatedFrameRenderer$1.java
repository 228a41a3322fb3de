package com.ss.android.ugc.aweme.framework.b.a;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

import java.util.concurrent.Callable;

/**
 * This task renders one frame. The width and height are read when call() runs, not when the task
 * is constructed.
 */
public final class AnimatedFrameRenderer$1 implements Callable<Object> {
    final AnimatedFrameRenderer renderer;

    public AnimatedFrameRenderer$1(AnimatedFrameRenderer animatedFrameRenderer, String str, AnimatedImageFrame frameRenderer, CloseableAnimatedImage widthSource, AnimatedImage heightSource) {
        this.renderer = animatedFrameRenderer;
        this.key = str;
        this.frameRenderer = frameRenderer;
        this.widthSource = widthSource;
        this.heightSource = heightSource;
    }

    @Override
    public final Object call() {
        return this.renderer.renderFrame(this.key, this.frameRenderer, this.widthSource.getWidth(), this.heightSource.getHeight());
    }

    final String key;
    final AnimatedImage heightSource;
    final AnimatedImageFrame frameRenderer;
    final CloseableAnimatedImage widthSource;
}
