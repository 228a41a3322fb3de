/*
 * Hands out one scratch ARGB_8888 bitmap per width and height, reusing it across calls. Entries
 * are soft references, so the GC may reclaim them under memory pressure; a new bitmap is created
 * on demand after that. Repeated calls with the same size return the same instance with its
 * previous contents.
 */
package com.ss.android.ugc.aweme.framework.fresco;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

public class TmpBitmapCache {
    private final SparseArray<SoftReference<Bitmap>> mTmpBitmaps = new SparseArray<>();

    private int buildTempKey(int width, int height) {
        // Packs the width above the low 10 bits and the height into them. For example, width 3 and
        // height 5 give 3 << 10 = 3072, plus 5, which is 3077. Keys are unique only while height
        // is below 1024; for instance, (1, 1024) and (2, 0) both give 2048.
        return (width << 10) + height;
    }

    public Bitmap getCachedBitmap(int width, int height) {
        int key = buildTempKey(width, height);
        SoftReference<Bitmap> softReference = this.mTmpBitmaps.get(key);
        Bitmap bitmap = softReference == null ? null : softReference.get();
        // The size check covers key collisions: a cached bitmap of another size is replaced by a
        // fresh one under the same key.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.mTmpBitmaps.put(key, new SoftReference<>(bitmap));
        }
        return bitmap;
    }
}
