/*
 * Reads the "use_dynamic_cover" flag from the "aweme_app" preferences once and caches it in static
 * fields. When the flag is unset it defaults to true on Android 6.0 (API 23) and later.
 */
package com.ss.android.ugc.aweme.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class DynamicCoverSettings {
    static boolean loaded;
    static boolean dynamicCover;

    public static boolean isDynamicCoverEnabled(Context context) {
        if (!loaded) {
            boolean defaultValue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

            SharedPreferences sharedPreferences = context.getSharedPreferences("aweme_app", Context.MODE_PRIVATE);
            dynamicCover = sharedPreferences.getBoolean("use_dynamic_cover", defaultValue);
            // From here on, calls return the cached value without rereading the file.
            loaded = true;
        }

        return dynamicCover;
    }
}
