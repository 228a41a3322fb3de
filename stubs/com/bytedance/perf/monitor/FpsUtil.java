// Stand-in for the maker's newer perf collectors (not served by any registry): the display's refresh rate and frame
// interval, read from the default display of the running application (60 Hz when none is known).
package com.bytedance.perf.monitor;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class FpsUtil {

    private FpsUtil() {
    }

    public static int getRefreshRate() {
        Display display = defaultDisplay();
        int rate = display != null ? Math.round(display.getRefreshRate()) : 60;
        return rate > 1 ? rate : 60;
    }

    public static float getFrameIntervalMillis() {
        return 1000f / getRefreshRate();
    }

    private static Display defaultDisplay() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            DisplayManager dm = app != null ? (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE) : null;
            return dm != null ? dm.getDisplay(Display.DEFAULT_DISPLAY) : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
