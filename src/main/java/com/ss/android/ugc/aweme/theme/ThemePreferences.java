/*
 * Reads a boolean from the "share_theme_data" preferences, using the fileName argument as the key
 * and action_mine as the default when the key is missing.
 */
package com.ss.android.ugc.aweme.theme;

import android.content.Context;
import android.content.SharedPreferences;

public final class ThemePreferences {
    public static boolean getBoolean(Context context, String fileName, boolean action_mine) {
        SharedPreferences pref = context.getSharedPreferences("share_theme_data",
                Context.MODE_PRIVATE);
        boolean ret = pref.getBoolean(fileName,action_mine);
        return ret;
    }
}
