/*
 * Maps integer keys to soft bitmap references that the collector may clear under memory pressure.
 */
package com.ss.android.ugc.aweme.framework.b;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

public final class SoftBitmapCache {
    public final SparseArray<SoftReference<Bitmap>> bitmapRefs = new SparseArray<>();
}
