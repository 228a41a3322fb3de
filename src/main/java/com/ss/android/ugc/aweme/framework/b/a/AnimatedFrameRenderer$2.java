package com.ss.android.ugc.aweme.framework.b.a;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import com.ss.android.ugc.aweme.framework.b.BitmapMemoryCache;

/**
 * This continuation stores a rendered frame in the shared memory cache under the Pair's string
 * key. It always returns null.
 */
public final class AnimatedFrameRenderer$2 implements Continuation<Object, Object> {
    final AnimatedFrameRenderer renderer;

    public AnimatedFrameRenderer$2(AnimatedFrameRenderer animatedFrameRenderer) {
        this.renderer = animatedFrameRenderer;
    }

    @Override
    public final Object then(Task<Object> task) {
        Pair pair = (Pair) task.getResult();
        // A null result or a null bitmap is skipped. An empty key still builds the drawable but
        // never caches it.
        if (!(pair == null || pair.second == null)) {
            BitmapMemoryCache instance = BitmapMemoryCache.InstanceHolder.INSTANCE;
            String str = (String) pair.first;
            BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) pair.second);
            if (!TextUtils.isEmpty(str)) {
                instance.cache.put(str, bitmapDrawable);
            }
        }
        return null;
    }
}
