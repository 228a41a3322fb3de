/*
 * Process-wide holder of the current colour mode, created on the first getInstance call through a
 * nested holder class. It defaults to BLACK_MODE, and its static helpers compare it with
 * IColorMode values.
 */
package com.bytedance.ies.dmt.ui.common;

public class ColorModeManager {

    static class ColorModeManagerHolder {
        static ColorModeManager mInstance = new ColorModeManager();
    }

    public static ColorModeManager getInstance() {
        return ColorModeManagerHolder.mInstance;
    }

    public static boolean isDarkMode() {
        return getInstance().colorMode == IColorChangeListener.IColorMode.BLACK_MODE;
    }

    public static boolean isLightMode() {
        return getInstance().colorMode == IColorChangeListener.IColorMode.WHITE_MODE;
    }

    public static boolean isDarkMode(int colorMode) {
        return colorMode == IColorChangeListener.IColorMode.BLACK_MODE;
    }

    private int colorMode = IColorChangeListener.IColorMode.BLACK_MODE;

    private ColorModeManager() {

    }

    public int getColorMode() {
        return colorMode;
    }

    /**
     * Stores any int. A value other than WHITE_MODE or BLACK_MODE makes both isDarkMode() and
     * isLightMode() return false, and no listener is notified here.
     */
    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }
}
