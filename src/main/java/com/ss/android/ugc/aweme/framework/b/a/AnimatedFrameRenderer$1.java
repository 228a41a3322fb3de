package com.ss.android.ugc.aweme.framework.b.a;

import com.facebook.imagepipeline.animated.a.e_2;
import com.facebook.imagepipeline.animated.a.f_2;

import java.util.concurrent.Callable;

/**
 * This task renders one frame. The width and height are read when call() runs, not when the task
 * is constructed.
 */
public final class AnimatedFrameRenderer$1 implements Callable<Object> {
    final AnimatedFrameRenderer renderer;

    public AnimatedFrameRenderer$1(AnimatedFrameRenderer animatedFrameRenderer, String str, f_2 frameRenderer, e.h.h.k.a_2 widthSource, e_2 heightSource) {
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
    final e_2 heightSource;
    final f_2 frameRenderer;
    final e.h.h.k.a_2 widthSource;
}
