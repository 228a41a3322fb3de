// Stand-in for the maker's APM SDK (not served by any registry): frame-rate facts of the display.
package com.bytedance.apm.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.bytedance.apm.Apm;

public final class FpsUtil {

    private FpsUtil() {
    }

    /** True when the default display runs at the highest refresh rate it supports (or is not known). */
    public static boolean isUsingMaxRefreshRate() {
        Context context = Apm.getInstance().getContext();
        DisplayManager dm = context != null ? (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE) : null;
        Display display = dm != null ? dm.getDisplay(Display.DEFAULT_DISPLAY) : null;
        if (display == null) {
            return true;
        }
        float max = display.getRefreshRate();
        for (Display.Mode mode : display.getSupportedModes()) {
            max = Math.max(max, mode.getRefreshRate());
        }
        return display.getRefreshRate() >= max - 0.5f;
    }
}
