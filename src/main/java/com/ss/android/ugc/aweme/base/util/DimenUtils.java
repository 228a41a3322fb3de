/*
 * Converts dp to whole pixels with the app's display density, rounding to nearest.
 */
package com.ss.android.ugc.aweme.base.util;

import com.ss.android.ugc.aweme.app.AwemeApplication;

public final class DimenUtils {
    public static int dpToPx(double d) {
        return (int) ((AwemeApplication.getApplication().getResources().getDisplayMetrics().density * d) + 0.5d);
    }
}
