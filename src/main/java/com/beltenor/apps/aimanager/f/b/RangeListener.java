/*
 * Callback that receives a range as a start position and an item count.
 */
package com.beltenor.apps.aimanager.f.b;

/**
 * 区域范围监听
 */
public interface RangeListener {
    void onRange(int start, int count);

}
