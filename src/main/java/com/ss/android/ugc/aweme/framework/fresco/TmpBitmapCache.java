package com.ss.android.ugc.aweme.framework.fresco;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * Reuses one bitmap per size; callers share it, so contents persist between calls.
 */
public class TmpBitmapCache {
    private final SparseArray<SoftReference<Bitmap>> mTmpBitmaps = new SparseArray<>();

    private int buildTempKey(int i, int i2) {
        // Width shifted 10 bits plus height, e.g. 100x200 gives 102400 + 200 = 102600.
        return (i << 10) + i2;
    }

    public Bitmap getCachedBitmap(int i, int i2) {
        int buildTempKey = buildTempKey(i, i2);
        SoftReference<Bitmap> softReference = this.mTmpBitmaps.get(buildTempKey);
        Bitmap bitmap = softReference == null ? null : softReference.get();
        // Also covers a bitmap the GC cleared from its SoftReference under memory pressure.
        if (bitmap == null || bitmap.getWidth() != i || bitmap.getHeight() != i2) {
            bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            this.mTmpBitmaps.put(buildTempKey, new SoftReference<>(bitmap));
        }
        return bitmap;
    }
}
