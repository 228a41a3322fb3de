// Stand-in for the maker's base-app SDK (not served by any registry): whether the night theme is
// switched on (AppCompat's default night mode), and a progress dialog in the matching theme.
package com.ss.android.baseapp;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeConfig {
    public static boolean isNightModeToggled() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static ProgressDialog getThemedProgressDialog(Context context) {
        return new ProgressDialog(context, isNightModeToggled()
                ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_DeviceDefault_Light_Dialog);
    }
}
