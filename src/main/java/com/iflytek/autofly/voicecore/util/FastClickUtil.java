/*
 * Filters out repeated clicks on the same view within 500 ms, using the last view (held weakly)
 * and its click time in static fields shared by all callers.
 */
package com.iflytek.autofly.voicecore.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class FastClickUtil {
    private static long lastClickTime;
    private static WeakReference<View> weakReference;
    /**
     * check whether the same view was clicked again within 500 ms
     */
    public static boolean isFastClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        View target = weakReference == null ? null : weakReference.get();
        // A click on the same view at 0, 300 and 900 ms gives false, true, false, because a true
        // result does not reset lastClickTime.
        if (view == target && currentTime - lastClickTime < 500) {
            return true;
        }
        weakReference = new WeakReference<>(view);
        lastClickTime = currentTime;
        return false;
    }
}
