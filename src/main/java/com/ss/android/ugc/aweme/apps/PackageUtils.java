package com.ss.android.ugc.aweme.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Looks up other apps on the device.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether an app of this package name is installed; false for an empty name. */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
