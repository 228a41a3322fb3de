/*
 * Callback for colour-mode changes, plus the two mode constants that ColorModeManager compares
 * against.
 */
package com.bytedance.ies.dmt.ui.common;

public interface IColorChangeListener {

    interface IColorMode {
        int WHITE_MODE = 0;
        int BLACK_MODE = 1;
    }

    void onColorModeChange(int colorMode);
}
