// Stand-in for the maker's base-app SDK (not served by any registry): whether the night theme is
// switched on (AppCompat's default night mode).
package com.ss.android.baseapp;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeConfig {
    public static boolean isNightModeToggled() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }
}
