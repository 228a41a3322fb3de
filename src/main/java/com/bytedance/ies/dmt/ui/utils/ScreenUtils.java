/*
 * Caches the screen's pixel width and height in static fields shared by both getters. The first
 * call reads the default display's size from the window service and falls back to the resources'
 * DisplayMetrics when either dimension comes back zero. Once a value is nonzero, it is returned
 * without querying again.
 */
package com.bytedance.ies.dmt.ui.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    private static int sScreenHeight;
    private static int sScreenWidth;

    public static int getScreenHeight(Context mContext) {
        // Zero means the height has not been measured yet. Both fields are filled together, so an
        // earlier getScreenWidth call also satisfies this check.
        if (sScreenHeight != 0) {
            return sScreenHeight;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService("window");
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            sScreenWidth = size.x;
            sScreenHeight = size.y;
        }
        // Reached when the window service is missing or reported a zero dimension. Both fields are
        // overwritten so they come from one source.
        if (sScreenWidth == 0 || sScreenHeight == 0) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            sScreenWidth = dm.widthPixels;
            sScreenHeight = dm.heightPixels;
        }
        return sScreenHeight;
    }

    public static int getScreenWidth(Context mContext) {
        // Works like getScreenHeight but checks and returns the width.
        if (sScreenWidth != 0) {
            return sScreenWidth;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService("window");
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            sScreenWidth = size.x;
            sScreenHeight = size.y;
        }
        if (sScreenWidth == 0 || sScreenHeight == 0) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            sScreenWidth = dm.widthPixels;
            sScreenHeight = dm.heightPixels;
        }
        return sScreenWidth;
    }
}
