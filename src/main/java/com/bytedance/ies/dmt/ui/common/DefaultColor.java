/*
 * Resolves text, background and divider colours and the default cell drawable from resources. It
 * picks the light variant only when ColorModeManager reports WHITE_MODE, and the dark variant for
 * every other mode value.
 */
package com.bytedance.ies.dmt.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.ies.dmt.R;

public class DefaultColor {
    private static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static int getBackgroundColor(Context context) {
        // The mode is read on each call, so a mode change applies to the next request and not to
        // views that are already coloured.
        return getColor(context, ColorModeManager.isLightMode() ? R.color.white : R.color.dark);
    }

    public static int getTitleColor(Context context) {
        return getColor(context, ColorModeManager.isLightMode() ? R.color.black : R.color.uikit_black_mode_icon_color);
    }

    public static int getDesColor(Context context) {
        return getColor(context, ColorModeManager.isLightMode() ? R.color.uikit_dark_50 : R.color.uikit_white_34);
    }

    public static Drawable getDefaultCellBackGround(Context context) {
        return context.getResources().getDrawable(ColorModeManager.isLightMode() ? R.drawable.uikit_bg_default_cell_light :
                R.drawable.uikit_bg_default_cell_dark);
    }

    public static int getUnderLineColor(Context context) {
        return getColor(context, ColorModeManager.isLightMode() ? R.color.uikit_dark_20 : R.color.uikit_white_8);
    }
}
