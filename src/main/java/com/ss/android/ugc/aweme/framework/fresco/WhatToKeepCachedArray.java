/*
 * Fixed-size array of boolean flags indexed by position. Flags are set one at a time or all at
 * once, and removeOutsideRange clears every flag that AnimatedDrawableUtil.isOutsideRange places
 * outside a start-to-end range.
 */
package com.ss.android.ugc.aweme.framework.fresco;

import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;

class WhatToKeepCachedArray {
    private final boolean[] mData;

    /**
     * Every flag starts false, and the size never changes.
     */
    WhatToKeepCachedArray(int size) {
        this.mData = new boolean[size];
    }

    /**
     * An index below zero or at or past the size throws ArrayIndexOutOfBoundsException; set
     * behaves the same way.
     */
    boolean get(int index) {
        return this.mData[index];
    }

    /**
     * Scans the whole array on every call, whatever the width of the range.
     */
    void removeOutsideRange(int start, int end) {
        for (int index = 0; index < this.mData.length; index++) {
            // Clears each slot outside the range start..end; others keep their value.
            if (AnimatedDrawableUtil.isOutsideRange(start, end, index)) {
                this.mData[index] = false;
            }
        }
    }

    void set(int index, boolean value) {
        this.mData[index] = value;
    }

    /**
     * Overwrites every slot with the same value, for example to clear all flags at once.
     */
    void setAll(boolean value) {
        int i = 0;
        while (true) {
            if (i < this.mData.length) {
                this.mData[i] = value;
                i++;
            } else {
                return;
            }
        }
    }
}
