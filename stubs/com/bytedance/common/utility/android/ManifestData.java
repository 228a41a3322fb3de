// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): reads <meta-data> of the application in AndroidManifest.xml.
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestData {
    private ManifestData() {
    }

    /** The meta-data value as text, or null when absent. */
    public static String getString(Context context, String name) {
        Object value = value(context, name);
        return value != null ? value.toString() : null;
    }

    /** The meta-data value as an int, or 0 when absent or not a number. */
    public static int getInt(Context context, String name) {
        Object value = value(context, name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    private static Object value(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.get(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
