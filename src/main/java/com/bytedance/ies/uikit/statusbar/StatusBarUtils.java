/*
 * Colours an activity's status bar; the flag that lets the window draw system bar backgrounds is
 * added first.
 */
package com.bytedance.ies.uikit.statusbar;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar colouring. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
