package com.ss.android.ugc.aweme.framework.fresco;

import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;

/**
 * One flag per index; every index must be within 0 to length minus one or the array access throws.
 */
class WhatToKeepCachedArray {
    private final boolean[] mData;

    WhatToKeepCachedArray(int i) {
        this.mData = new boolean[i];
    }

    boolean get(int i) {
        return this.mData[i];
    }

    void removeOutsideRange(int i, int i2) {
        for (int i3 = 0; i3 < this.mData.length; i3++) {
            // Clears each slot outside the range i..i2; others keep their value.
            if (AnimatedDrawableUtil.isOutsideRange(i, i2, i3)) {
                this.mData[i3] = false;
            }
        }
    }

    void set(int i, boolean z) {
        this.mData[i] = z;
    }

    void setAll(boolean z) {
        int i = 0;
        while (true) {
            boolean[] zArr = this.mData;
            if (i < zArr.length) {
                zArr[i] = z;
                i++;
            } else {
                return;
            }
        }
    }
}
