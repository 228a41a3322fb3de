package com.bytedance.ies.bullet.core.monitor.utils;

import android.graphics.Bitmap;

/**
 * Blank-screen test of a drawn view: the picture is blank when every pixel has the reference
 * colour (BlankUtils gives the top-left pixel).
 */
public class PixBlankDetector {

    private final int referencePixel;

    public PixBlankDetector(int referencePixel) {
        this.referencePixel = referencePixel;
    }

    public boolean doDetect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (pixel != referencePixel) {
                    return false;
                }
            }
        }
        return true;
    }
}
