// Stand-in for AndroidAutoSize (me.jessyan:autosize, an open library that no registry here
// serves): density adaptation. autoConvertDensity sets the resources' density so that the screen
// is sizeInDp wide (isBaseOnWidth) or high: density = screen pixels / sizeInDp, densityDpi =
// density * 160, and the font density keeps the user's font scale. cancelAdapt puts the device's
// own values back.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float density = screenSize / sizeInDp;
        float fontScale = config.getInitScaledDensity() / config.getInitDensity();
        apply(resources.getDisplayMetrics(), density, (int) (density * DisplayMetrics.DENSITY_DEFAULT),
                density * fontScale);
    }

    public static void cancelAdapt(Resources resources) {
        if (resources == null) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        apply(resources.getDisplayMetrics(), config.getInitDensity(), config.getInitDensityDpi(),
                config.getInitScaledDensity());
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
