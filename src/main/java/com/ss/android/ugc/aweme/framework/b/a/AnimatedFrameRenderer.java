/*
 * Renders a single frame of an animated image into a new RGB_565 bitmap, drawing through a
 * reusable ARGB_8888 scratch bitmap kept per size in a SoftBitmapCache. RenderFrameTask wraps one
 * renderFrame call as a Callable that yields a key and bitmap Pair. CacheFrameContinuation then
 * takes that Pair from the finished bolts Task and stores the bitmap in the BitmapMemoryCache
 * singleton under the key. The scratch cache is shared by every call on the same renderer.
 */
package com.ss.android.ugc.aweme.framework.b.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.ss.android.ugc.aweme.framework.b.BitmapMemoryCache;
import com.ss.android.ugc.aweme.framework.b.SoftBitmapCache;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

public final class AnimatedFrameRenderer {
    public static final AnimatedFrameRenderer instance = new AnimatedFrameRenderer();
    public FixSizeSerialExecutor executor;
    private final SoftBitmapCache bitmapCache = new SoftBitmapCache();

    final Pair<String, Bitmap> renderFrame(String key, AnimatedImageFrame frame, int width, int height) {
        // A missing frame or a zero width or height yields null before createBitmap is reached.
        if (frame == null || width == 0 || height == 0) {
            return null;
        }
        // RGB_565 keeps no alpha, so areas left transparent in the frame come out black in the
        // result.
        Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        if (rendered == null) {
            return null;
        }
        // Scratch bitmaps are shared per width/height pair
        int sizeKey = (width << 10) + height;
        // Keys stay distinct only while the height is below 1024, so a cached bitmap of another
        // size is replaced. For example, 300x200 gives 307400.
        SoftReference<Bitmap> reference = this.bitmapCache.bitmapRefs.get(sizeKey);
        // The reference may have been cleared, and the size check catches a key shared by another
        // width and height.
        Bitmap bitmap = reference == null ? null : reference.get();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.bitmapCache.bitmapRefs.put(sizeKey, new SoftReference<>(bitmap));
        }
        // Clearing to transparent keeps pixels of the previous frame out of this one.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(rendered);
        try {
            // If rendering throws, the result bitmap is discarded and null is returned; the
            // scratch bitmap stays cached.
            frame.renderFrame(width, height, bitmap);
        } catch (Exception e) {
            return null;
        }
        // Drawing the scratch onto the canvas converts the frame into the result's RGB_565 format.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return new Pair<>(key, rendered);
    }

    public static final class RenderFrameTask implements Callable<Object> {
        final AnimatedFrameRenderer renderer;

        public RenderFrameTask(AnimatedFrameRenderer animatedFrameRenderer, String key, AnimatedImageFrame frame, CloseableAnimatedImage closeableImage, AnimatedImage animatedImage) {
            this.renderer = animatedFrameRenderer;
            this.key = key;
            this.frame = frame;
            this.closeableImage = closeableImage;
            this.animatedImage = animatedImage;
        }

        @Override
        public final Object call() {
            // Width comes from closeableImage and height from animatedImage, both read when the
            // task runs.
            return this.renderer.renderFrame(this.key, this.frame, this.closeableImage.getWidth(), this.animatedImage.getHeight());
        }

        final String key;
        final AnimatedImage animatedImage;
        final AnimatedImageFrame frame;
        final CloseableAnimatedImage closeableImage;
    }

    /**
     * Consumes the render task's Pair; it returns null in every case, since caching is its only
     * effect.
     */
    public static final class CacheFrameContinuation implements Continuation<Object, Object> {
        final AnimatedFrameRenderer renderer;

        public CacheFrameContinuation(AnimatedFrameRenderer animatedFrameRenderer) {
            this.renderer = animatedFrameRenderer;
        }

        @Override
        public final Object then(Task<Object> task) {
            Pair pair = (Pair) task.getResult();
            // A null Pair from a failed render, or one without a bitmap, is not cached.
            if (!(pair == null || pair.second == null)) {
                BitmapMemoryCache memoryCache = BitmapMemoryCache.InstanceHolder.INSTANCE;
                String key = (String) pair.first;
                BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) pair.second);
                // A null or empty key leaves the drawable out of the cache.
                if (!TextUtils.isEmpty(key)) {
                    memoryCache.cache.put(key, bitmapDrawable);
                }
            }
            return null;
        }
    }
}
